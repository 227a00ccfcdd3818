/*
 * Declares reading the current chart image number and advancing it.
 */
package tornado.charts.chart;

public interface IChartImageNumerator {
    int getChartImageNumber();
    void updateChartImageNumber();
}
