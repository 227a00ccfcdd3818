/*
 * Immutable rectangle of a position plus a width and height, set once in the constructor. No check
 * keeps width or height positive, so the caller must supply consistent values.
 */
package tornado.charts.shapes.common;

/**
 * Screen rectangle that a shape covers.
 */
public class ShapeBounds
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public ShapeBounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
