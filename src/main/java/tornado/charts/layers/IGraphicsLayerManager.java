package tornado.charts.layers;

import tornado.charts.shapes.IDrawable;

/**
 * Layer manager - is an object that manages the order of the layers.
 */
public interface IGraphicsLayerManager<E> extends IDrawable<E> {
    /**
     * Moves a layer in the order to the top of the layers order.
     * @param layer - layer order to move
     */
    boolean top(ILayer<E> layer);

    /**
     * Moves a layer in the order to the bottom of the layers order.
     * @param layer - layer order to move
     */
    boolean bottom(ILayer<E> layer);

    /**
     * Reverts the layer in the order to origins.
     * @param layer - layer order to move
     */
    boolean revert(ILayer<E> layer);

    /**
     * Reverts all layers order to origins.
     */
    boolean revert();

    void redraw(E g, ILayer<E> curLayer);

}
