/*
 * Plugs a tile source into TileChartProvider: the base class calls getUrl for every tile in the
 * view and uses getRequestParameters when downloading them.
 */
package tornado.charts.autoloaders.tiles;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.utils.DataRequestor.RequestParameters;

public class MapQuestOSMChartProvider extends TileChartProvider {
    public MapQuestOSMChartProvider() {
        super(ChartProviderSettings.createMapQuestOSMTileSettings());
    }

    @Override
    protected String getUrl(int x, int y, int z) {
        // The path order is zoom, x, then y, which differs from the argument order.
        return String.format("http://otile1.mqcdn.com/tiles/1.0.0/osm/%d/%d/%d.png", z, x, y);
    }

    @Override
    protected RequestParameters getRequestParameters() {
        // Caching is on, with one attempt per tile but twenty parallel download threads.
        RequestParameters params = new RequestParameters();
        params.setUseCache(true);
        params.setTryCount(1);
        params.setThreadsCount(20);
        return params;
    }
}
