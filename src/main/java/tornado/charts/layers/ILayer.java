package tornado.charts.layers;

import tornado.charts.shapes.IDrawable;

/**
 * Layer is a graphics container.
 * 
 */
public interface ILayer<E> extends IDrawable<E> {

    /**
     * Returns true if layer is visible
     * @return true if layer is visible, false otherwise
     */
    boolean isVisible();

    /**
     * Makes layer visible or invisible
     * @param value - if true, layer is visible
     */
    void setVisible(boolean value);

    
    /**
     * Flush layer temporary data if any
     */
    void flush();
}
