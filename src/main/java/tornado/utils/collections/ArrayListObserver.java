package tornado.utils.collections;

import java.util.Collection;

public interface ArrayListObserver<T> {

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#add(int, Object)}
     * @param index the index at which the element was added
     * @param object the object added to the list
     */
    public void onAdd(int index, T object);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#add(Object)}
     * @param drawable the object that was appended to the list
     */
    void onAdd(T drawable);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#addAll(java.util.Collection)} }
     * @param collection the collection that was appended to the list
     */
    void onAddAll(Collection<? extends T> collection);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#addAll(int, java.util.Collection)} }
     * @param index the index at which the {@code collection} was added
     * @param collection the collection that was inserted into the list
     */
    void onAddAll(int index, Collection<? extends T> collection);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#clear()} }
     */
    void onClear();

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#remove(int)} }
     * @param index the index at which the element was removed
     */
    void onRemove(int index);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#remove(Object)} }
     * @param object the object that was removed from the list
     */
    void onRemove(Object object);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#removeAll(java.util.Collection)} }
     * @param collection the collection that was removed from the list
     */
    void onRemoveAll(Collection<?> collection);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#retainAll(java.util.Collection)} }
     * @param collection the collection that was retained. The rest of the elements were removed from the list
     */
    void onRetainAll(Collection<?> collection);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#set(int, Object)}
     * @param index the index at which the object was set
     * @param object the object that was set
     */
    void onSet(int index, T object);

    /**
     * Called upon successful invocation of {@link java.util.ArrayList#subList(int, int)} }
     * @param fromIndex low endpoint (inclusive) of the subList given to the {@link java.util.ArrayList#subList(int, int)} function
     * @param toIndex high endpoint (exclusive) of the subList given to the {@link java.util.ArrayList#subList(int, int)} function
     */
    void onSubList(int fromIndex, int toIndex);

}
