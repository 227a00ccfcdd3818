/*
 * Draws a polyline zone in two passes. The first pass projects every vertex and collects screen
 * points, inserting great-circle points between consecutive vertices. At each vertex it also adds
 * an optional active mark and a point symbol that depends on the scale. The second pass joins the
 * collected points with lines, and the name is then labelled at the last vertex.
 */
package tornado.Common.Drawing.Zones;

import java.util.List;
import java.util.Vector;

import tornado.Zones.IDrawingContext;
import tornado.Zones.IZoneDrawingSettings;
import tornado.charts.math.CGPVector;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.images.IAbstractImage;

public class PolyLineZoneDrawingStrategy extends AbstractZoneDrawingStrategy {

	@Override
	public void draw(IDrawingContext context, List<GPOINT> geoPoints, String name, IZoneDrawingSettings drawingSettings) {
        SPOINT prevSp = null;
        GPOINT prevVp = null;
        Vector<SPOINT> vPoints = new Vector<SPOINT>();
        for (GPOINT vp : geoPoints) {
            SPOINT sp = new SPOINT();
            context.getCrtViewState().geoToScr(vp, sp);
            // для каждого отрезка, кроме первой точки, добавляем промежуточные точки дуги большого круга
            if (prevVp != null) {
                // For vertices A, B and C the list becomes A, the arc points from A to B, B, the
                // arc points from B to C, and then C, so the lines follow the curved path in
                // order.
                CGPVector vector = context.getCrtViewState().getGC(prevVp, vp);
                for (GPOINT gp : vector) {
                    SPOINT curSp = new SPOINT();
                    context.getCrtViewState().geoToScr(gp, curSp);
                    vPoints.add(curSp);
                }
            }
            vPoints.add(sp);

            if (drawingSettings.isActive()) {
                drawActivePoint(sp, context.getLayer(), context.getCrtShapeFactory(), drawingSettings.getZoneStyle());
            }
            // The symbol image is chosen from the current map scale, so the vertex markers change
            // with zoom.
            IAbstractImage zonePointImage = zonePointImageGeneralizator.getDenomObject(context.getCrtViewState().getScale());
            context.getLayer().addShape(context.getCrtShapeFactory().createSymbol(zonePointImage, sp.x, sp.y, drawingSettings.getZoneStyle()));
            prevVp = vp;
            prevSp = sp;
        }
        SPOINT prevDrawingPoint = null;
        for (SPOINT curDrawingPoint : vPoints) {
            // Steps of zero length, such as an arc point that lands on a vertex, produce no line.
            if ((prevDrawingPoint != null) && (prevDrawingPoint.dist(curDrawingPoint) > 0)) {
            	context.getLayer().addShape(context.getCrtShapeFactory().createLine(prevDrawingPoint, curDrawingPoint, drawingSettings.getZoneStyle()));
            }
            prevDrawingPoint = curDrawingPoint;
        }
        // The label is drawn only when the last vertex projects to a non-zero x.
        if (prevSp.x != 0) {
        	drawLabel(prevSp, context.getLayer(), context.getCrtShapeFactory(), drawingSettings.getLabelStyle(), name);
        }
	}

}
