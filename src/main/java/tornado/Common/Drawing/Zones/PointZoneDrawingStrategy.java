/*
 * Draws a point zone at one screen position. The geo point is projected through the context's view
 * state. An active mark is added when the settings flag the zone as active, and then a cached
 * symbol image and the zone's name label are placed at that position.
 */
package tornado.Common.Drawing.Zones;

import java.util.List;

import tornado.Zones.IDrawingContext;
import tornado.Zones.IZoneDrawingSettings;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;

public class PointZoneDrawingStrategy extends AbstractZoneDrawingStrategy {

	@Override
	public void draw(IDrawingContext context, List<GPOINT> geoPoints, String name, IZoneDrawingSettings drawingSettings) {
		SPOINT sp = new SPOINT();
		// Only the first point is read, so the list must be non-empty, which
		// UserZoneDrawingStrategy checks before delegating.
		GPOINT vp = geoPoints.get(0);
        context.getCrtViewState().geoToScr(vp, sp);
        if (drawingSettings.isActive()) {
            drawActivePoint(sp, context.getLayer(), context.getCrtShapeFactory(), drawingSettings.getZoneStyle());
        }
        context.getLayer().addShape(context.getCrtShapeFactory().createSymbol(CAbstractImageCacheSingleton.getInstance()
                .get("track_point.gif"), sp.x, sp.y, drawingSettings.getZoneStyle()));
        drawLabel(sp, context.getLayer(), context.getCrtShapeFactory(), drawingSettings.getLabelStyle(), name);
	}
}
