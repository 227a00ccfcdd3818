/*
 * Maps the nine EPin positions to drawing offsets and directions. getOffsetX and getOffsetY give
 * the shift that moves a box so its pinned point lands on the anchor. getAngle and fromAngle
 * convert between pins and angles in radians, measured counter-clockwise from the right with top
 * at pi/2. The isTop to isRight helpers classify pins by row and column for these conversions.
 */
package tornado.charts.shapes.common;

public class PinHelper
{
	/**
	 * Left pins give zero, centre pins half the width and right pins the full width, all negated;
	 * for example, TopRight with width 40 gives -40.
	 */
	public static int getOffsetX(EPin pin, int width)
	{
		int offset;
		if(isCenter(pin))
		{
			// Integer division truncates toward zero, so width 7 gives -3, one pixel less than the
			// exact half.
			offset = -width / 2;
		}
		else if(isRight(pin))
		{
			offset = -width;
		}
		else
		{
			offset = 0;
		}
		return offset;
	}

	public static int getOffsetY(EPin pin, int height)
	{
		int offset;
		if(isMiddle(pin))
		{
			offset = -height / 2;
		}
		else if(isBottom(pin))
		{
			offset = -height;
		}
		else
		{
			offset = 0;
		}
		return offset;
	}

	public static boolean isTop(EPin pin)
	{
		return (pin == EPin.TopLeft || pin == EPin.TopCenter || pin == EPin.TopRight);
	}

	public static boolean isMiddle(EPin pin)
	{
		return (pin == EPin.MiddleLeft || pin == EPin.MiddleCenter || pin == EPin.MiddleRight);
	}

	public static boolean isBottom(EPin pin)
	{
		return (pin == EPin.BottomLeft || pin == EPin.BottomCenter || pin == EPin.BottomRight);
	}

	public static boolean isLeft(EPin pin)
	{
		return (pin == EPin.TopLeft || pin == EPin.MiddleLeft || pin == EPin.BottomLeft );
	}

	public static boolean isCenter(EPin pin)
	{
		return (pin == EPin.TopCenter || pin == EPin.MiddleCenter || pin == EPin.BottomCenter );
	}

	public static boolean isRight(EPin pin)
	{
		return (pin == EPin.TopRight || pin == EPin.MiddleRight || pin == EPin.BottomRight );
	}

	public static boolean isCorner(EPin pin)
	{
		return (pin == EPin.TopLeft || pin == EPin.TopRight || pin == EPin.BottomLeft || pin == EPin.BottomRight );
	}

	/**
	 * MiddleCenter and MiddleRight both return 0, so fromAngle(getAngle(MiddleCenter)) yields
	 * MiddleRight.
	 */
	public static double getAngle(EPin pin)
	{
		double angle = 0.0;
		if(isTop(pin))
		{
			if(isLeft(pin))
			{
				angle = 3 * Math.PI / 4;
			}
			else if(isCenter(pin))
			{
				angle = Math.PI / 2;
			}
			else if(isRight(pin))
			{
				angle = Math.PI / 4;
			}
		}
		else if(isMiddle(pin))
		{
			if(isLeft(pin))
			{
				angle = Math.PI;
			}
			else if(isCenter(pin))
			{
				// the point is inside the rectangle, angle stays zero
			}
			else if(isRight(pin))
			{
				// angle stays zero
			}
		}
		else if(isBottom(pin))
		{
			if(isLeft(pin))
			{
				angle = 5 * Math.PI / 4;
			}
			else if(isCenter(pin))
			{
				angle = 3 * Math.PI / 2;
			}
			else if(isRight(pin))
			{
				angle = 7 * Math.PI / 4;
			}
		}

		return angle;
	}

	public static EPin fromAngle(double angleInRadians)
	{
		// in [0, 2 pi): a negative angle turns the other way round
		double angle = (angleInRadians % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
		EPin pin;
		// Each pin owns a pi/4 sector around its getAngle value, and the first sector wraps across
		// zero; for example, -pi/2 normalises to 3pi/2, which falls in (11pi/8, 13pi/8] and gives
		// BottomCenter.
		if((angle >= 0.0 && angle <= Math.PI / 8) || angle > 15 * Math.PI / 8)
		{
			pin = EPin.MiddleRight;
		}
		else if(angle > Math.PI / 8 && angle <= 3 * Math.PI / 8)
		{
			pin = EPin.TopRight;
		}
		else if(angle > 3 * Math.PI / 8 && angle <= 5 * Math.PI / 8)
		{
			pin = EPin.TopCenter;
		}
		else if(angle > 5 * Math.PI / 8 && angle <= 7 * Math.PI / 8)
		{
			pin = EPin.TopLeft;
		}
		else if(angle > 7 * Math.PI / 8 && angle <= 9 * Math.PI / 8)
		{
			pin = EPin.MiddleLeft;
		}
		else if(angle > 9 * Math.PI / 8 && angle <= 11 * Math.PI / 8)
		{
			pin = EPin.BottomLeft;
		}
		else if(angle > 11 * Math.PI / 8 && angle <= 13 * Math.PI / 8)
		{
			pin = EPin.BottomCenter;
		}
		else if(angle > 13 * Math.PI / 8 && angle <= 15 * Math.PI / 8)
		{
			pin = EPin.BottomRight;
		}
		else
		{
			// Reached when the angle is NaN, for instance from an infinite input, because every
			// comparison is then false.
			pin = EPin.BottomCenter;
		}

		return pin;
	}
}
