/*
 * All four edges are inclusive: with minX 0 and maxX 10, a point at x 10 is inside.
 */
package tornado.Common.Clustering;

import tornado.charts.math.SPOINT;

/**
 * Screen rectangle of a cluster.
 */
public class Bounds {
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;

	public boolean isInBounds(SPOINT p) {
		return p.x >= minX && p.x <= maxX && p.y >= minY && p.y <= maxY;
	}
}
