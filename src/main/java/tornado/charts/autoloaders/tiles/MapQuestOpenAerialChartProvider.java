/*
 * Tile source for TileChartProvider, with its own settings. The base class builds each tile's URL
 * through getUrl and fetches with the parameters from getRequestParameters.
 */
package tornado.charts.autoloaders.tiles;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.utils.DataRequestor.RequestParameters;

public class MapQuestOpenAerialChartProvider extends TileChartProvider {
    public MapQuestOpenAerialChartProvider() {
        super(ChartProviderSettings.createMapQuestOpenAerialTileSettings());
    }

    @Override
    protected String getUrl(int x, int y, int z) {
        // Zoom comes first in the path, followed by x and y, so the format arguments are
        // reordered.
        return String.format("http://oatile1.mqcdn.com/tiles/1.0.0/sat/%d/%d/%d.png", z, x, y);
    }

    @Override
    protected RequestParameters getRequestParameters() {
        // Caching is on, with a single attempt per tile and twenty parallel threads.
        RequestParameters params = new RequestParameters();
        params.setUseCache(true);
        params.setTryCount(1);
        params.setThreadsCount(20);
        return params;
    }
}
