/*
 * Declares one operation that renders a vessel's track, given as geographic points, into a layer.
 * The view state, shape and style factories and settings are all passed in, so an implementation
 * needs no stored state.
 */
package tornado.Common.Drawing;

import java.util.ArrayList;

import tornado.Common.Entities.IVessel;
import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.GPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;

public interface ITrackDrawingStrategy {

    void drawTrack(IChartViewState chartViewState,
			IAbstractShapeFactory shapeFactory,
			IAbstractShapeStyleFactory styleFactory,
			IShapeCreatableLayer layer, IVessel vessel,
			ArrayList<GPOINT> track, TrackDrawingSettings settings);

}
