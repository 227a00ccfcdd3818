package tornado.charts.shapes;

/**
 * Интерфейс для создания стилей фигур.
 */
public interface IShapeStyleFactoryImplementator extends IAbstractShapeStyleFactory
{
}
