/*
 * Adds setting a raster chart's content from a TileMatrix, an image format and a view state.
 */
package tornado.charts.chart;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.autoloaders.tiles.TileMatrix;

public interface IRasterTileChart extends IRasterChart {
    boolean setTiles(TileMatrix tiledMapMatrix, ECrtImageFormat imageFormat, IChartViewState chartViewState);
}
