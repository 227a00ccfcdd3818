package tornado.charts.shapes;

public interface IDrawable<E> {
	// поскольку isDrawable maybe compound shape is class which implements IDrawable

	void draw(E graphics);

}
