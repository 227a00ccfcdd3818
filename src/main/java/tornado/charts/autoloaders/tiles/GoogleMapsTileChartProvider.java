/*
 * Supplies tile URLs and download settings for one tile source. Its own provider settings go to
 * TileChartProvider, which calls getUrl for each tile and getRequestParameters when fetching.
 */
package tornado.charts.autoloaders.tiles;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.utils.DataRequestor.RequestParameters;

public class GoogleMapsTileChartProvider extends TileChartProvider {
    public GoogleMapsTileChartProvider() {
        super(ChartProviderSettings.createGoogleMapTileSettings("GoogleTiles", "Google Tile"));
    }

    @Override
    protected String getUrl(int x, int y, int z) {
        // Unlike the other providers here, x, y and z are passed as query parameters rather than
        // path segments.
        return String.format("http://khm0.google.com/kh/v=101&x=%d&y=%d&z=%d&s=Gal", x, y, z);
    }

    @Override
    protected RequestParameters getRequestParameters() {
        // Caching is on, with two attempts per request and a single download thread.
        RequestParameters params = new RequestParameters();
        params.setUseCache(true);
        params.setTryCount(2);
        params.setThreadsCount(1);
        return params;
    }
}
