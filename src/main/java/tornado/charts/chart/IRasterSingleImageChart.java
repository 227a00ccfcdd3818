/*
 * Adds setting a raster chart's image from one stream, given its format and a view state.
 */
package tornado.charts.chart;

import java.io.InputStream;

import tornado.charts.autoloaders.ECrtImageFormat;

public interface IRasterSingleImageChart extends IRasterChart {
    boolean setImage(InputStream httpInputStream, ECrtImageFormat imageFormat, IChartViewState chartViewState);
}
