/*
 * Tile source for TileChartProvider using OpenStreetMap-style settings. The base class turns each
 * tile's x, y and zoom into a URL through getUrl and downloads with the parameters returned below.
 */
package tornado.charts.autoloaders.tiles;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.utils.DataRequestor.RequestParameters;

public class OpenStreetTileChartProvider extends TileChartProvider {
    public OpenStreetTileChartProvider() {
        super(ChartProviderSettings.createOpenStreetMapTileSettings("OpenStreetTile", "OpenStreetMap"));
    }

    @Override
    protected String getUrl(int x, int y, int z) {
        // The path is ordered zoom, x, then y, so the arguments are reordered.
        return String.format("http://a.tile.openstreetmap.org/%d/%d/%d.png", z, x, y);
    }

    @Override
    protected RequestParameters getRequestParameters() {
        // Caching is on, with two attempts and two threads, and a fixed referrer string is handed
        // to the requestor.
        RequestParameters params = new RequestParameters();
        params.setUseCache(true);
        params.setTryCount(2);
        params.setThreadsCount(2);
        params.setReferrer("lanvetix / 5.3");
        return params;
    }
}
