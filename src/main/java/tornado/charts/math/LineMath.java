/*
 * Integer screen-space geometry on SPOINT values: the crossing point of two segments, midpoints, a
 * direction angle and a yes/no intersection test. getCrossPoint solves two line equations built by
 * LineEquation, while intersects relies only on the orientation signs from relativeCCW.
 */
package tornado.charts.math;

import java.util.List;

public class LineMath {

	/**
	 * Solves A·x + B·y = C for both lines by Cramer's rule, using long products; parallel or
	 * collinear lines give d = 0 and return null. Example: (0,0)-(10,10) against (0,10)-(10,0)
	 * gives d = -200 and the point (5,5). Integer division truncates the crossing toward zero.
	 */
	public static SPOINT getCrossPoint(SPOINT sp0, SPOINT sp1, SPOINT sp2, SPOINT sp3) {

		LineEquation e1 = new LineEquation(sp0, sp1);
		LineEquation e2 = new LineEquation(sp2, sp3);

		long d = (long) e1.A*e2.B - (long) e1.B*e2.A;

		if (d==0) return null;

		int y = (int) (((long) e1.A*e2.C - (long) e1.C*e2.A) / d);
		int x = (int) (((long) e1.C*e2.B - (long) e1.B*e2.C) / d);

		int ax = Math.min(sp0.x, sp1.x);
		int bx = Math.max(sp0.x, sp1.x);
		int ay = Math.min(sp0.y, sp1.y);
		int by = Math.max(sp0.y, sp1.y);

		int cx = Math.min(sp2.x, sp3.x);
		int dx = Math.max(sp2.x, sp3.x);
		int cy = Math.min(sp2.y, sp3.y);
		int dy = Math.max(sp2.y, sp3.y);

		// bounds included: a vertical or horizontal segment spans a single x or y
		if ((x<ax) || (x<cx) || (x>bx) || (x>dx)) return null;
		if ((y<ay) || (y<cy) || (y>by) || (y>dy)) return null;

		return new SPOINT(x, y);

	}

	static private class LineEquation {
		int A;
		int B;
		int C;
		/**
		 * A and B form the line's normal, and C is chosen so that sp0 satisfies A·x + B·y = C.
		 */
		public LineEquation(SPOINT sp0, SPOINT sp1) {
			A = sp1.y - sp0.y;
			B = sp0.x - sp1.x;
			C = sp0.x * A + sp0.y * B;
		}
	}

	/**
	 * atan2 angle in degrees plus 90, so a step toward +x gives 90 and results span (-90, 270].
	 */
	public static double getAngle(SPOINT sp1, SPOINT sp2) {
		return (Math.atan2((sp2.y-sp1.y), (sp2.x-sp1.x)) * 180/Math.PI + 90);
	}

	/**
	 * Integer halving truncates toward zero, so (0,0) and (3,-3) give (1,-1).
	 */
	public static SPOINT getMiddlePoint(SPOINT prevScreenPoint, SPOINT screenPoint) {
		return new SPOINT(prevScreenPoint.x+(screenPoint.x-prevScreenPoint.x)/2,
				prevScreenPoint.y+(screenPoint.y-prevScreenPoint.y)/2);
	}

	/**
	 * Even counts average the two central points, while odd counts return the central element
	 * itself rather than a copy. An empty list reaches get(-1) and throws.
	 */
	public static SPOINT getMiddlePoint(List<SPOINT> points) {
		SPOINT middlePoint;
		int c = points.size();
		if (c % 2 == 0) {
			SPOINT s1 = points.get(c/2-1);
			SPOINT s2 = points.get(c/2);
			middlePoint = getMiddlePoint(s1, s2);
		}
		else
			middlePoint = points.get(c/2);

		return middlePoint;
	}

	public static boolean intersects(SPOINT sp0, SPOINT sp1, SPOINT sp2, SPOINT sp3) {
		return linesIntersect(sp0.x, sp0.y, sp1.x, sp1.y, sp2.x, sp2.y, sp3.x, sp3.y);
	}

	/**
	 * True when neither segment has both endpoints strictly on the same side of the other's line,
	 * so touching ends count as crossing.
	 */
	private static boolean linesIntersect(double x1,double y1, double x2,double y2, double x3,double y3, double x4,double y4) {
		int r1 = relativeCCW(x1, y1, x2, y2, x3, y3);
		int r2 = relativeCCW(x1, y1, x2, y2, x4, y4);
		if ((r1 * r2) <= 0) {
			int r3 = relativeCCW(x3, y3, x4, y4, x1, y1);
			int r4 = relativeCCW(x3, y3, x4, y4, x2, y2);
			if ((r3 * r4) <= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The sign of the cross product tells which side of the directed line the point lies on. For a
	 * collinear point the dot products decide instead: -1 behind the start, 1 beyond the end, and
	 * 0 on the segment including its ends.
	 */
	private static int relativeCCW(double x1, double y1, double x2, double y2, double px, double py) {
		x2 -= x1;
		y2 -= y1;
		px -= x1;
		py -= y1;
		double ccw = px * y2 - py * x2;
		if (ccw == 0.0) {
			ccw = px * x2 + py * y2;
			if (ccw > 0.0) {
				px -= x2;
				py -= y2;
				ccw = px * x2 + py * y2;
				if (ccw < 0.0) {
					ccw = 0.0;
				}
			}
		}
		return (ccw < 0.0) ? -1 : ((ccw > 0.0) ? 1 : 0);
	}
}
