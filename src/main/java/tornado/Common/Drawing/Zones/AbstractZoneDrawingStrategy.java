/*
 * Base for zone drawing strategies. It holds the generalizator that picks a zone point image for
 * the current scale, and two helpers that add shapes to a layer: a cross marking an active point,
 * and a text label offset from a point.
 */
package tornado.Common.Drawing.Zones;

import tornado.Zones.ZonePointImageGeneralizator;
import tornado.charts.generalizing.ImageGeneralizator;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IShapeStyle;

public abstract class AbstractZoneDrawingStrategy implements IZoneDrawingStrategy {
    protected ImageGeneralizator zonePointImageGeneralizator = new ZonePointImageGeneralizator();

    protected void drawActivePoint(SPOINT screenPoint, IShapeCreatableLayer layer, IAbstractShapeFactory shapeFactory, IShapeStyle zoneStyle) {
        // Half-size of the cross. The two diagonals run from (x-5,y-5) to (x+5,y+5) and from
        // (x+5,y-5) to (x-5,y+5), so a point at (100,50) gets a 10-pixel X.
        int d = 5;
        SPOINT sp1 = new SPOINT(screenPoint.x - d, screenPoint.y - d);
        SPOINT sp2 = new SPOINT(screenPoint.x + d, screenPoint.y + d);
        SPOINT sp3 = new SPOINT(screenPoint.x + d, screenPoint.y - d);
        SPOINT sp4 = new SPOINT(screenPoint.x - d, screenPoint.y + d);
        layer.addShape(shapeFactory.createLine(sp1, sp2, zoneStyle));
        layer.addShape(shapeFactory.createLine(sp3, sp4, zoneStyle));
    }

    protected void drawLabel(SPOINT sp, IShapeCreatableLayer layer, IAbstractShapeFactory factory, IShapeStyle labelStyle, String name) {
        // The text is anchored at (x-10, y-4) relative to the given point.
        layer.addShape(factory.createText(sp.x - 10, sp.y - 4, name, labelStyle));
    }
}
