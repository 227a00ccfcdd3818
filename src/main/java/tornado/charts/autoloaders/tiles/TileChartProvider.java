/*
 * Turns a chart view into a grid of map tiles and assembles the downloaded tiles into a raster
 * chart. generateRequest builds a TileMatrix from the view's centre, zoom and pixel size, asks the
 * subclass for each tile's URL, and returns those URLs. processReply then matches each reply
 * stream back to its tile by URL. The matrix is kept in a field between the two calls, so
 * processReply needs a preceding generateRequest for the same view.
 */
package tornado.charts.autoloaders.tiles;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.charts.autoloaders.ThirdPartyChartProvider;
import tornado.charts.autoloaders.ZoomLevelToScaleConverter;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterTileChart;

public abstract class TileChartProvider extends ThirdPartyChartProvider {

    /**
     * Set by generateRequest and read by processReply.
     */
    private TileMatrix tileMatrix;

    public TileChartProvider(ChartProviderSettings settings) {
        super(settings);
    }

    @Override
    protected List<String> generateRequest(IChartViewState chartViewState) {
        // The cast throws ClassCastException unless the scale converter is a
        // ZoomLevelToScaleConverter. Its denominators are refreshed for the centre latitude before
        // getZoomLevel is called.
        ZoomLevelToScaleConverter converter = (ZoomLevelToScaleConverter) getScaleConverter();
        converter.updateDenominators(chartViewState.getCenterLat());

        int zoomLevel = getZoomLevel(chartViewState);


        double centerLat = getLat(chartViewState);
        double centerLon = getLon(chartViewState);

        tileMatrix = new TileMatrix(centerLat, centerLon, zoomLevel, chartViewState.getWidth(), chartViewState.getHeight());
        ArrayList<ArrayList<Tile>> tiles = tileMatrix.getTiles();

        List<String> urls = new ArrayList<String>();

        for (ArrayList<Tile> tileRow : tiles)
            for (Tile tile : tileRow) {
                // The URL is stored on the tile so that processReply can look up the tile's stream
                // using the same key.
                tile.setUrl(getUrl(tile.x, tile.y, tile.zoomLevel));
                urls.add(tile.getUrl());
            }

        return urls;
    }

    /**
     * Subclasses map a tile's column, row and zoom to its download URL.
     */
    protected abstract String getUrl(int x, int y, int z);


    @Override
    protected IRasterChart processReply(IChartViewState chartViewState, Map<String, InputStream> requestResult) {

        IChartViewState newChartViewState = buildChartViewState(chartViewState);

        for (ArrayList<Tile> tileRow : tileMatrix.getTiles())
            for (Tile tile : tileRow) {
                // If a URL is missing from the result map, the tile is left with a null stream.
                InputStream inputStream = requestResult.get(tile.getUrl());
                tile.setInputStream(inputStream);
            }

        IRasterTileChart rasterChart = chartFactory.createRasterTileChart();
        rasterChart.setTiles(tileMatrix, settings.getPreferredImageFormat(), newChartViewState);

        return rasterChart;
    }
}
