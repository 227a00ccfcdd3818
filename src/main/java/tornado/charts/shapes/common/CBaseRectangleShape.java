/*
 * Stores a rectangle's position, size, r value, pin and style as given for subclasses; unlike the
 * arc base, no coordinate is shifted.
 */
package tornado.charts.shapes.common;

import tornado.charts.shapes.IShapeStyle;

public class CBaseRectangleShape
{
	protected final int x;
	protected final int y;
	protected final int w;
	protected final int h;
	protected final int radius;
	protected final EPin pin;
	protected final IShapeStyle style;

	public CBaseRectangleShape(int x, int y, int w, int h, int r, EPin pin, IShapeStyle shapeStyle)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		// The constructor's r parameter is kept under the name radius.
		this.radius = r;
		this.pin = pin;
		this.style = shapeStyle;
	}
}
