package tornado.charts.layers;

import java.util.Vector;

/**
 * LayerManager - drawable graphics layer order manager.
 * 
 */
public class CGraphicsLayerManager<E> implements IGraphicsLayerManager<E> {
    /**
     * Insertion order, never reordered; revert uses it as the original position of each layer.
     */
    private Vector<ILayer<E>> layers;

    /**
     * Draw order, bottom layer first; top and bottom move layers only in this vector.
     */
    private Vector<ILayer<E>> order;

    /**
     * Constructor
     */
    public CGraphicsLayerManager() {
        layers = new Vector<ILayer<E>>();
        order = new Vector<ILayer<E>>();
    }

    /**
     * Adds graphics layer to the manager, new layer
     * will be added as top layer
     * @param layer - layer to add
     */
    public void add(ILayer<E> layer) {
    	layers.add(layer);
        order.add(layer);
    }

    /**
     * Draws canvas using specified drawing engine, using current
     * layers order
     * @param g - drawing engine
     */
    public void draw(E g) {
    	for (ILayer<E> l : order) {
    		l.draw(g);
    	}
    }

    
    /**
     * Redraws the graphics layers using specified drawing engine.
     * @param g - drawing engine
     * @param curLayer - the first layer whose shapes have to be recreated. Shapes of all layers
     * after it in the order are recreated too; all layers are drawn.
     */
    public synchronized void redraw(E g, ILayer<E> curLayer) {
        // A null curLayer recreates the shapes of every layer. A layer not in the order recreates
        // none, yet all layers are still drawn.
        boolean isStartPoint = (curLayer == null);
        for (ILayer<E> l : order) {
            if (!isStartPoint) {
                if (l == curLayer) {
                    isStartPoint = true;
                }
            }

            if (isStartPoint) {
            	if (l instanceof IShapeCreatableLayer) {
            		((IShapeCreatableLayer)l).clearShapes();
            		((IShapeCreatableLayer)l).createShapes();
            	}
            }
            l.draw(g);
        }
    }

    /**
     * Move the layer to top.
     * @param layer - layer to move
     */
    public boolean top(ILayer<E> layer) {
    	boolean res = true;
        try {
            order.remove(layer);
            order.add(layer);
        } catch (ArrayIndexOutOfBoundsException ex) {
        	revert(layer);
        	res = false;
        }
        return res;
    }

    /**
     * Move the layer to bottom.
     * @param layer - layer to move
     */
    public boolean bottom(ILayer<E> layer) {
    	boolean res;
        try {
            order.remove(layer);
            order.add(0, layer);
            res = true;
        } catch (ArrayIndexOutOfBoundsException ex) {
	    	revert(layer);
	    	res = false;
        }
        return res;
    }

    /**
     * Revert layer change order to original.
     * @param layer - layer to move
     */
    public boolean revert(ILayer<E> layer) {
        // The index in layers is the insertion position; the layer is reinserted at that index of
        // order.
        int i = layers.indexOf(layer);
        order.remove(layer);
        order.add(i, layer);
        return true;
    }

    /**
     * Revert all changes to origin state.
     */
    public boolean revert() {
        // The clone gives order its own vector, so later top and bottom moves leave layers
        // unchanged.
        order = (Vector<ILayer<E>>) layers.clone();
        return true;
    }

    
	public void flushAll() {
        // Flushes in insertion order, not draw order.
        for (ILayer<E> l : layers) {
        	l.flush();
        }
	}
     
	
    private void remove(ILayer<E> layer) {
        layers.remove(layer);
        order.remove(layer);
    }

	

    
}
