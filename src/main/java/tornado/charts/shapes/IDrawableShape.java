package tornado.charts.shapes;

public interface IDrawableShape<E> extends IDrawable<E>{
	/**
	 * Рисует фигуру в контекст.
	 * @param graphics Графический контекст.
	 */
	@Override
	public void draw(E graphics);
}
