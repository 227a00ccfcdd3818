package tornado.charts.layers;

import java.util.Vector;

import tornado.charts.shapes.IDrawable;
import tornado.charts.shapes.IDrawableShape;

/**
 * Base class for a shapable layer.
 */
public class CLayer<E> implements IShapeCreatableLayer<E> {

    private boolean visible;

    protected Vector<IDrawableShape<E>> Shapes = new Vector<IDrawableShape<E>>();
    protected final Object shapesSyncObject = new Object();
    
    protected final Object creatorsSyncObject = new Object();
    protected Vector<IShapesCreator> Creators = new Vector<IShapesCreator>();
    
    
    /**
     * Default constructor - creates new invisible layer
     */
    public CLayer() {
    	visible = false;
    }
	
	/**
	 * Draws canvas using specified drawing engine.
	 * @param g - drawing engine
	 */
    public void draw(E g)
    {
    	synchronized(shapesSyncObject) {
	    	if (isVisible()) {
                for (IDrawable<E> s : Shapes) {
                	s.draw(g);
                }
	    	}
    	}
    }

    
    
    /**
     * Retrieves visible status of the layer.
     * @return if the layer is visible true value is returned. False value otherwise.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Adds a shape to the layer
     * @param shape - the shape to be added
     */
    public void addShape(IDrawableShape shape) {
    	synchronized(shapesSyncObject) {
    		Shapes.add(shape);
    	}
    }
    
    /**
     * Removes a shape from the layer
     * @param shape - the shape to be removed
     */
    public void removeShape(IDrawableShape shape) {
    	synchronized(shapesSyncObject) {
    		Shapes.remove(shape);
    	}
    }
    
    /**
     * Removes all shapes from the stack.
     */
    public synchronized void clearShapes() {
        synchronized(shapesSyncObject) {
    		Shapes.removeAllElements();
    	}
    }
    
    
    /**
     * Adds a new shapes creator to the layer.
     * The creator is called by createShapes to fill the layer with shapes.
     * @param creator - the creator to be added
     */
    public void addShapesCreator(IShapesCreator creator) {
    	synchronized(creatorsSyncObject) {
    		Creators.add(creator);
    	}
    }
    
    /**
     * Removes a shapes creator
     * @param creator - the shapes creator to be removed
     */
    public void removeShapesCreator(IShapesCreator creator) {
    	synchronized(creatorsSyncObject) {
    		Creators.remove(creator);
    	}
    }
    
    /**
     * Creates new shapes with creator/s
     */
    public void createShapes() {
    	synchronized(creatorsSyncObject) {
            for (IShapesCreator sc : Creators) {
            	sc.drawLayer(this);
            }
    	}
    }

    
    /**
     * Sets visible status of the layer
     * @param visible - status to be set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    
    /**
     * Flush all changes
     */
    public void flush(){
    }

    
    
}
