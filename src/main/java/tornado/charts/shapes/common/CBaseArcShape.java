/*
 * Holds an arc's geometry and style for subclasses, turning the given center into the top-left
 * corner of the arc's bounding square when the object is built.
 */
package tornado.charts.shapes.common;

import tornado.charts.shapes.IShapeStyle;

public abstract class CBaseArcShape
{
	protected final int x;
	protected final int y;
	protected final int r;
	protected final int startAngle;
	protected final int arcAngle;
	protected final IShapeStyle style;

	public CBaseArcShape(int xPosition, int yPosition, int radius, int start, int arc, IShapeStyle shapeStyle)
	{
		// Center (100, 50) with radius 10 is stored as corner (90, 40), while r keeps the radius.
		x = xPosition - radius;
		y = yPosition - radius;
		r = radius;
		startAngle = start;
		arcAngle = arc;
		style = shapeStyle;
	}
}
