package tornado.charts.layers;

/**
 * The class declares a drawLayer method that can be called by a layer 
 * that is IShapeCreatableLayer.
 */
public interface IShapesCreator {
    /**
     * Called by a layer (of type IShapeCreatableLayer) when it creates
     * its shapes. The layer passes itself so that the creator can add
     * shapes to it.
     */
    void drawLayer(IShapeCreatableLayer layer);
}
