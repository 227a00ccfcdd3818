/*
 * Holds a text label's anchor, pin, text, angle and style as final fields for subclasses. startX,
 * startY, width and height start at zero and stay mutable, so subclasses can set them.
 */
package tornado.charts.shapes.common;

import tornado.charts.shapes.IShapeStyle;

public abstract class CBaseTextShape
{
	protected final int x;
	protected final int y;
	protected final EPin pin;
	protected final String text;
	protected final IShapeStyle style;
	protected int startX;
	protected int startY;
	protected final double angle;
	protected int width;
	protected int height;

	public CBaseTextShape(int xPosition, int yPosition, EPin textPin, String shapeText, double angle, IShapeStyle shapeStyle)
	{
		x = xPosition;
		y = yPosition;
		pin = textPin;
		text = shapeText;
		style = shapeStyle;
		this.angle = angle;
	}


}
