/*
 * Draws a vessel at a base size chosen from the current view scale. It draws the body with a
 * course when one is shown and available, then the optional speed vector and selection, and
 * returns the radius it drew.
 */
package tornado.Vessels;

import tornado.Common.Drawing.AbstractVesselDrawingStrategy;
import tornado.Common.Generalizing.VesselSternSizeGeneralizator;

public class VesselDrawingStrategy extends AbstractVesselDrawingStrategy
{
	private static final VesselSternSizeGeneralizator vesselSternSizeGeneralizator = new VesselSternSizeGeneralizator();

    @Override
    protected int draw()
    {
        int vesselRadius = 0;
        // One static generalizator maps the view scale to a base size and is shared by every
        // instance.
        final Integer baseSize = vesselSternSizeGeneralizator.getDenomObject(this.context.getCrtViewState().getScale());

        if(settings.isShowCourse() && vessel.hasCog())
        {
            vesselRadius = drawVesselWithCourse(baseSize);
        }
        else
        {
            vesselRadius = drawVesselWithoutCourse(baseSize);
        }
        
        // The speed vector needs both sog and cog and is placed using the radius returned by the
        // body drawing, so it must come after that step.
        if(settings.isShowVectorSpeed() && vessel.hasSog() && vessel.hasCog())
		{
        	drawSpeedVector(baseSize, vesselRadius);
		}

		if(settings.isSelectedVessel())
			drawSelection(vesselRadius);
		
		return vesselRadius;
    }
}
