/*
 * Single-method test deciding whether a given object is accepted.
 */
package tornado.utils;

public interface Predicate<T> {
    boolean accept(T obj);
}
