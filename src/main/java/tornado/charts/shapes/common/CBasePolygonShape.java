/*
 * Copies a vector of points into parallel x and y int arrays when the object is built, and keeps a
 * style plus rotation and anchor values for subclasses.
 */
package tornado.charts.shapes.common;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IShapeStyle;

public class CBasePolygonShape
{
	protected final int length;
	protected final int[] xPoints;
	protected final int[] yPoints;
	protected final IShapeStyle style;
	protected final double rotation;
	protected final double anchorX;
	protected final double anchorY;

	public CBasePolygonShape(Vector<SPOINT> points, IShapeStyle shapeStyle, double rotation, double anchorX, double anchorY)
	{
		length = points.size();
		xPoints = new int[length];
		yPoints = new int[length];

		// Entry num of both arrays comes from the same point, so the arrays have equal length; an
		// empty vector gives empty arrays, and later changes to the vector don't reach them.
		for(int num = 0; num < length; num++)
		{
			xPoints[num] = points.get(num).x;
			yPoints[num] = points.get(num).y;
		}

		style = shapeStyle;
		this.rotation = rotation;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}
}
