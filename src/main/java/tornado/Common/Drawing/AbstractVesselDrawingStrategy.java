/*
 * Base for drawing one vessel on the chart. The public draw stores the context, vessel and
 * settings, projects the vessel's position to the screen point sp and, if that point is visible,
 * calls the subclass draw. The subclass combines the protected helpers, which read those fields,
 * to add hull, speed-vector and selection shapes to the context's layer.
 */
package tornado.Common.Drawing;

import java.util.Vector;

import tornado.Common.Entities.IVessel;
import tornado.Zones.IDrawingContext;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IShapeStyle;

public abstract class AbstractVesselDrawingStrategy implements
	IVesselDrawingStrategy {

    /**
     * Pixels of vector per knot before scaling by base percent in drawSpeedVector.
     */
    private final static int SPEED_MULTIPLICATOR = 10;

    protected IDrawingContext context;

    protected IVesselDrawingSettings settings;

    protected SPOINT sp;

    protected IVessel vessel;

    /**
     * Returns 0 without drawing when the projected point is off-screen; otherwise returns what the
     * subclass draw returns.
     */
    @Override
    public int draw(IDrawingContext context, IVessel vessel,
	    IVesselDrawingSettings settings) {
	this.context = context;
	this.vessel = vessel;
	this.settings = settings;

	sp = new SPOINT();
	context.getCrtViewState().getToScrEx(
		new GPOINT(vessel.getLat100Sec(), vessel.getLon100Sec()), sp);

	if (context.getCrtViewState().isVisible(sp) == false) {
	    return 0;
	}

	return draw();

    }

    /**
     * Adds a pentagon pointing up from sp, passing the truncated COG and sp to the polygon
     * factory, plus a small arc at sp. E.g. width 8 gives height 12 and length 18, with sides from
     * y-3 to y+9, the tip at y-9, and a return of 18-6=12.
     */
    protected int drawVesselWithCourse(int width) {
	IShapeStyle style = settings.getTargetStyle();

	Vector<SPOINT> v = new Vector<SPOINT>();
	int height = (int) (width * 1.5);
	int length = height + width * 3 / 4;

	int leftX = sp.x - width / 2;
	int rightX = sp.x + width / 2;
	int topY = sp.y - (length - height) / 2;
	int bottomY = sp.y + length / 2;
	int headX = sp.x;
	int headY = sp.y - (length) / 2;

	v.add(new SPOINT(leftX, bottomY));
	v.add(new SPOINT(leftX, topY));
	v.add(new SPOINT(headX, headY));
	v.add(new SPOINT(rightX, topY));
	v.add(new SPOINT(rightX, bottomY));

	context.getLayer().addShape(
		context.getCrtShapeFactory().createPolygon(v, style,
			(int) vessel.getCog(), sp.x, sp.y));

	context.getLayer().addShape(
		context.getCrtShapeFactory().createArc(sp.x, sp.y, 1, style));

	return length - height / 2;
    }

    protected int drawVesselWithoutCourse(int width) {
	IShapeStyle style = settings.getTargetStyle();
	Vector<SPOINT> v = new Vector<SPOINT>();
	// Integer halving comes first, so widths 8 and 9 both give round(4*1.414)=6. The diamond's
	// corners are r from sp, and the method returns r+1.
	int r = (int) Math.round((width / 2) * Math.sqrt(2.0));
	v.add(new SPOINT(sp.x, sp.y - r));
	v.add(new SPOINT(sp.x + r, sp.y));
	v.add(new SPOINT(sp.x, sp.y + r));
	v.add(new SPOINT(sp.x - r, sp.y));

	context.getLayer().addShape(
		context.getCrtShapeFactory().createPolygon(v, style));

	context.getLayer().addShape(
		context.getCrtShapeFactory().createArc(sp.x, sp.y, 0, style));

	return r + 1;
    }

    /**
     * The line length is vesselRadius+1 plus sog*10*base/100 in integer math, e.g. sog 12, base
     * 50, radius 12 gives 13+60=73. Speeds below 1 knot truncate to 0 and add nothing.
     */
    protected void drawSpeedVector(int base, int vesselRadius) {

	IShapeStyle style = settings.getTargetStyle();

	int sog = (int) vessel.getSog();

	int course = (int) vessel.getCourse();

	SPOINT B = sp;
	SPOINT D = sp.getDistPoint(
		vesselRadius + 1 + sog * SPEED_MULTIPLICATOR * base / 100,
		course);
	// F and G lie 5 units from the tip D at angles 140 and -140, forming the arrowhead polyline
	// F-D-G.
	SPOINT F = D.getDistPoint(5.0, 140.0);
	SPOINT G = D.getDistPoint(5.0, -140.0);

	Vector<SPOINT> v = new Vector<SPOINT>(3);
	v.add(F);
	v.add(D);
	v.add(G);

	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(B, D, style));
	context.getLayer().addShape(
		context.getCrtShapeFactory().createPolyline(v, style, course,
			D.x, D.y));
    }

    /**
     * Draws four L-shaped corner marks on a square of half-side targetRadius, each arm running
     * from 0.6 to 1 times the radius. E.g. radius 10 gives top-left points (x-10,y-6), (x-10,y-10)
     * and (x-6,y-10).
     */
    protected void drawSelection(int targetRadius) {
	IShapeStyle style = settings.getTargetSelectingStyle();
	int d1 = targetRadius;
	int d2 = (int) (0.6 * targetRadius);

	SPOINT A = new SPOINT();
	SPOINT B = new SPOINT();
	SPOINT C = new SPOINT();

	A.x = sp.x - d1;
	A.y = sp.y - d2;
	B.x = sp.x - d1;
	B.y = sp.y - d1;
	C.x = sp.x - d2;
	C.y = sp.y - d1;

	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(A, B, style));
	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(B, C, style));

	A.x = sp.x + d2;
	A.y = sp.y - d1;
	B.x = sp.x + d1;
	B.y = sp.y - d1;
	C.x = sp.x + d1;
	C.y = sp.y - d2;

	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(A, B, style));
	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(B, C, style));

	A.x = sp.x + d1;
	A.y = sp.y + d2;
	B.x = sp.x + d1;
	B.y = sp.y + d1;
	C.x = sp.x + d2;
	C.y = sp.y + d1;

	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(A, B, style));
	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(B, C, style));

	A.x = sp.x - d2;
	A.y = sp.y + d1;
	B.x = sp.x - d1;
	B.y = sp.y + d1;
	C.x = sp.x - d1;
	C.y = sp.y + d2;

	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(A, B, style));
	context.getLayer().addShape(
		context.getCrtShapeFactory().createLine(B, C, style));
    }

    protected abstract int draw();
}
