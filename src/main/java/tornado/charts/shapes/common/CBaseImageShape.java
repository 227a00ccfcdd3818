/*
 * Stores an image's anchor point, pin and rotation angle for subclasses; the three-argument
 * constructor sets the angle to 0.0.
 */
package tornado.charts.shapes.common;

public class CBaseImageShape
{
	protected int x;
	protected int y;
	protected EPin pin;
	protected double angle;

	public CBaseImageShape(int xPosition, int yPosition, EPin iconPin, double angle)
	{
		x = xPosition;
		y = yPosition;
		pin = iconPin;
		this.angle = angle;
	}

	public CBaseImageShape(int xPosition, int yPosition, EPin iconPin)
	{
		this(xPosition, yPosition, iconPin, 0.0);
	}
}
