package tornado.charts.shapes;

import tornado.charts.shapes.common.ShapeBounds;

public interface IDynamicDrawableShape<E> extends IDrawableShape<E> 
{
	/**
	 * Возвращает границы фигуры.
	 * @return Границы фигуры.
	 */
	public ShapeBounds getBounds();
}
