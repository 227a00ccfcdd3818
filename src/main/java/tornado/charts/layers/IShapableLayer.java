package tornado.charts.layers;

import tornado.charts.shapes.IDrawableShape;

/**
 * A drawable layer interface that sums up layer and shapable interfaces. 
 */
public interface IShapableLayer<E> extends ILayer<E>{
    void addShape(IDrawableShape s);
    void removeShape(IDrawableShape s);
    void clearShapes();
}
