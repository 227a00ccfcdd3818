/*
 * Base of line shapes: stores the end points (x1, y1) and (x2, y2) and the style, all fixed at
 * construction, for subclasses to use.
 */
package tornado.charts.shapes.common;

import tornado.charts.shapes.IShapeStyle;

public abstract class CBaseLineShape
{
	protected final int x1;
	protected final int y1;
	protected final int x2;
	protected final int y2;
	protected final IShapeStyle style;

	public CBaseLineShape(int x1, int y1, int x2, int y2, IShapeStyle shapeStyle)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		style = shapeStyle;
	}
}
