/*
 * Contract for drawing one vessel onto a drawing context using the given settings.
 */
package tornado.Common.Drawing;

import tornado.Common.Entities.IVessel;
import tornado.Zones.IDrawingContext;

public interface IVesselDrawingStrategy {
    int draw(IDrawingContext zoneViewer, IVessel vessel, IVesselDrawingSettings settings);
}
