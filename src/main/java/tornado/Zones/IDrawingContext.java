/*
 * Supplies what drawing zone shapes needs: the target layer, the current chart view state and the
 * current shape factory.
 */
package tornado.Zones;

import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.shapes.IAbstractShapeFactory;

public interface IDrawingContext {
    IShapeCreatableLayer getLayer();

    IChartViewState getCrtViewState();

    IAbstractShapeFactory getCrtShapeFactory();
}
