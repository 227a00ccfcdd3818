/*
 * Declares a raster chart with its own view state that can be overlaid with another raster chart,
 * reprojected and recentered.
 */
package tornado.charts.chart;

import tornado.charts.math.SPOINT;

public interface IRasterChart {
    IChartViewState getChartViewState();
    void overlayWithOpacity(IRasterChart chart, double opacity);
    void overlayWithTransparentColor(IRasterChart chart, int transparentRed, int transparentGreen, int transparentBlue);
    boolean reproject(final double height, final double width, final double rotate, double scaleDenom);
    void setCentralPoint(SPOINT centralPoint);
}
