/*
 * Contract for drawing one readable zone onto a drawing context with mutable zone drawing
 * settings.
 */
package tornado.Common.Drawing.Zones;

import tornado.Zones.IDrawingContext;
import tornado.Zones.IZoneReadable;
import tornado.Zones.ZoneDrawingSettings;

public interface IUserZoneDrawingStrategy {
    void draw(IDrawingContext context, IZoneReadable zone, ZoneDrawingSettings drawingSettings);
}
