/*
 * Keeps a text's position, pin and style for subclasses and encodes the text to bytes once, in the
 * Cp866 code page, when the object is built.
 */
package tornado.charts.shapes.common;

import java.io.UnsupportedEncodingException;

import tornado.charts.shapes.IShapeStyle;

public class CBaseMarineTextShape
{
	protected final int x;
	protected final int y;
	protected final EPin pin;
	protected final IShapeStyle style;
	protected byte[] byteText;


	public CBaseMarineTextShape(int xPosition, int yPosition, EPin textPin, String shapeText, IShapeStyle shapeStyle)
	{
		x = xPosition;
		y = yPosition;
		pin = textPin;
		style = shapeStyle;
		try
		{
			// If the runtime lacks Cp866, the platform default charset is used instead, so the
			// stored byte values can differ.
			byteText = shapeText.getBytes("Cp866");
		}
		catch(UnsupportedEncodingException e)
		{
			byteText = shapeText.getBytes();
		}
	}
}
