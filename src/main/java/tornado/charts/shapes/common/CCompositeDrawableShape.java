/*
 * Groups drawable shapes so they draw as one: draw passes the same device to each added shape in
 * the order they were added.
 */
package tornado.charts.shapes.common;

import java.util.Vector;

import tornado.charts.shapes.IDrawableShape;

public class CCompositeDrawableShape<E> implements IDrawableShape<E>
{
	private final Vector<IDrawableShape<E>> shapes = new Vector<IDrawableShape<E>>();

	public void draw(E device)
	{
		for (IDrawableShape<E> shape : shapes)
		{
			shape.draw(device);
		}
	}

	/**
	 * Duplicates are kept, so a shape added twice is drawn twice.
	 */
	public void add(IDrawableShape<E> shape)
	{
		shapes.add(shape);
	}
}
