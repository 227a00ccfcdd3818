/*
 * Creates the two raster chart kinds: tile-based and single-image.
 */
package tornado.charts.chart;

public interface IRasterChartFactory {
    IRasterTileChart createRasterTileChart();

    IRasterSingleImageChart createRasterSingleImageChart();
}
