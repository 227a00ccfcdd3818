/*
 * Contract for labels built in two phases: addLabel gathers one label per vessel, drawLabels emits
 * all of them to a layer, and clearState discards them.
 */
package tornado.Common.Drawing;

import tornado.Common.Entities.IVessel;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;

public interface ILabelDrawingStrategy {

    void addLabel(IVessel vessel, SPOINT sp,
	    int targetRadius, LabelDrawingSettings settings, IAbstractShapeFactory shapeFactory);

    void drawLabels(IShapeCreatableLayer phantom);

    void clearState();
}
