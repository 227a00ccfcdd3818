package tornado.charts.layers;

/**
 * A drawable layer interface that allow a layer shape to 
 * to be created with ShapesCreator objects.
 */
public interface IShapeCreatableLayer<E> extends IShapableLayer<E>{
    void addShapesCreator(IShapesCreator sc);
    void removeShapesCreator(IShapesCreator sc);
    void createShapes();
}
