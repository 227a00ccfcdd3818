/*
 * Declares a chart view over layers of element type E. It exposes its view state, image numerator,
 * shape and style factories, and chart and callout managers, and lets observers be added and
 * removed.
 */
package tornado.charts.chart;

import java.util.List;

import tornado.charts.autoloaders.IChartManager;
import tornado.charts.chart.callouts.ICalloutManager;
import tornado.charts.layers.ILayer;
import tornado.charts.math.GPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;

public interface ICrtView<E> {
    IChartViewState getCrtViewState();

    void addObserver(ICrtViewObserver observer);

    void removeObserver(ICrtViewObserver observer);

    /**
     * The layer must share the view's type parameter E.
     */
    void updateLayer(ILayer<E> layer);

    void updateChart();

    <T extends GPOINT> void goTo(List<T> gPoints);

    void goTo(GPOINT gp);

    IChartImageNumerator getChartImageNumerator();

    IAbstractShapeFactory getCrtShapeFactory();

    IAbstractShapeStyleFactory getCrtShapeStyleFactory();

    IChartManager getChartManager();

    ICalloutManager getCalloutManager();

    boolean isRequestProcessing();
}
