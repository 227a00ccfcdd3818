/*
 * Collects label shapes during a drawing pass and adds them to a layer later in one batch.
 * clearState must be called between passes, or labels from earlier passes are drawn again.
 */
package tornado.Common.Drawing;

import java.util.ArrayList;

import tornado.Common.Entities.IVessel;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.common.PinHelper;

public class DefaultLabelDrawingStrategy implements
	ILabelDrawingStrategy {

    private ArrayList<IDrawableShape> labels = new ArrayList<IDrawableShape>();

    @Override
    public void addLabel(IVessel vessel, SPOINT sp, int targetRadius, 
    		LabelDrawingSettings settings, IAbstractShapeFactory shapeFactory) {
		// Without a COG the label pins at BottomCenter. Otherwise the truncated COG snaps down to
		// a multiple of 90 and has 270 added before conversion to radians: COG 45 gives 270 (1.5π)
		// and COG 135 gives 360 (2π).
		EPin pin = EPin.BottomCenter;
		if (vessel.hasCog()) {
			double cog = vessel.getCog();
			double angle = (((int) cog / 90) * 90 + 270) / 180.0
			* Math.PI;
			pin = PinHelper.fromAngle(angle);
		}
		// The label sits targetRadius+1 from sp, so it clears the vessel symbol.
		labels.add(shapeFactory
			.createLabel(sp.x, sp.y, targetRadius + 1, vessel
				.getInternalName(), pin, settings
				.getLabelTextStyle(), settings.getLabelStyle()));
	
    }

    @Override
    public void drawLabels(IShapeCreatableLayer phantom) {

	for (IDrawableShape label : labels) {
	    phantom.addShape(label);
	}
    }

    @Override
    public void clearState() {
	labels.clear();
    }
}
