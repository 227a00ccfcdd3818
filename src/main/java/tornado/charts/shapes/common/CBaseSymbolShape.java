/*
 * Stores a symbol's position, pin, style and scale; the position fields are private, so subclasses
 * read them only through getX and getY, while pin stays reassignable.
 */
package tornado.charts.shapes.common;

import tornado.charts.shapes.IShapeStyle;

public class CBaseSymbolShape
{
	private int x;
	private int y;
	protected EPin pin;
	protected final IShapeStyle style;
	protected final int scale;

	public CBaseSymbolShape(int xPosition, int yPosition, EPin iconPin, IShapeStyle shapeStyle, int scale)
	{
		x = xPosition;
		y = yPosition;
		pin = iconPin;
		style = shapeStyle;
		this.scale = scale;
	}

	protected int getX()
	{
		return x;
	}

	protected int getY()
	{
		return y;
	}
}
