/*
 * Implements both observer callbacks as empty methods for subclasses to override selectively.
 */
package tornado.charts.chart;

public class CrtViewObserverAdapter implements ICrtViewObserver {
    @Override
    public void chartViewStateChanged(IChartViewState state) {
    }

    @Override
    public void chartLoaded() {
    }
}
