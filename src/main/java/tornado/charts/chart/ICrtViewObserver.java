/*
 * Callbacks for a changed chart view state and for a chart load.
 */
package tornado.charts.chart;

public interface ICrtViewObserver {
    void chartViewStateChanged(IChartViewState state);
    void chartLoaded();
}
