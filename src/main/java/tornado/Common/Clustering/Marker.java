/*
 * Pairs any object with a screen position, so the clusterer can group the object by location and
 * still return it.
 */
package tornado.Common.Clustering;

import tornado.charts.math.SPOINT;

public class Marker<T> {
    private T wrappedObject;
    private SPOINT position;

    public Marker(T object, SPOINT position) {
        this.wrappedObject = object;
        this.position = position;
    }

    public SPOINT getPosition() {
        return position;
    }

    public T getWrappedObject() {
        return wrappedObject;
    }
}
