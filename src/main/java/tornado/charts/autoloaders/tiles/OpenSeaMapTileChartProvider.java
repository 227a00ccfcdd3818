/*
 * Tile source for TileChartProvider that reuses the OpenStreetMap-style settings under its own id
 * and label. The base class calls getUrl per tile and getRequestParameters when downloading.
 */
package tornado.charts.autoloaders.tiles;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.utils.DataRequestor.RequestParameters;

public class OpenSeaMapTileChartProvider extends TileChartProvider {
    public OpenSeaMapTileChartProvider() {
        super(ChartProviderSettings.createOpenStreetMapTileSettings("OpenSeaMapTile", "OpenSeaMap Tile"));
    }

    @Override
    protected String getUrl(int x, int y, int z) {
        // The path is ordered zoom, x, then y.
        return String.format("http://tiles.openseamap.org/seamark/%d/%d/%d.png", z, x, y);
    }

    @Override
    protected RequestParameters getRequestParameters() {
        // Unlike the other providers here, caching, retry and thread counts keep the
        // RequestParameters defaults; only failOnError is switched off.
        RequestParameters params = new RequestParameters();
        params.setFailOnError(false);
        return params;
    }
}
