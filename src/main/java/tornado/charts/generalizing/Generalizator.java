/*
 * Maps a scale denominator to an object through non-overlapping bound intervals kept in ascending
 * order. The add methods place each interval and reject reversed or intersecting ones.
 * getDenomObject then scans from the last match toward the denominator.
 */
package tornado.charts.generalizing;

import java.util.Vector;

public class Generalizator<E> implements IGeneralizator<E> {
    // Для масштаба поумолчанию лежащего "в диапазоне битмапов" - верхней + нижней границ диапозона
    public final static double denominatorMax = 5E7;
    public final static double denominatorMin = 5E6;

    /**
     * Kept sorted by bounds; getDenomObject relies on this order to pick a scan direction.
     */
    private Vector<CGeneralizedObject<E>> Objects = new Vector<>();
    /**
     * Index of the last matched interval, reused as the starting point of the next lookup.
     */
    private int curr_index = 0;

    public void addLowermost(double upBound1, E theObj) {
        this.add(Double.NEGATIVE_INFINITY, upBound1, theObj);
    }

    public void addUppermost(double lowBound, E theObj) {
        this.add(lowBound, Double.POSITIVE_INFINITY, theObj);
    }

    // добавить другой ициализирующий объект
    public void add(int lowBound1, int upBound1, E theObj) {
        this.add(Double.valueOf(lowBound1), Double.valueOf(upBound1), theObj);
    }

    /**
     * Null bounds fail on the unboxing comparison, and equal bounds are rejected, so every stored
     * interval is non-empty.
     */
    public void add(Double lowBound1, Double upBound1, E theObj) {
        if (lowBound1 >= upBound1) {
            throw new IllegalArgumentException("CGeneralizedObjects.add: lower>=upper");
        } else {
            if (Objects.size() == 0) {
                Objects.addElement(new CGeneralizedObject<>(lowBound1, upBound1, theObj));
            } else {
                if (Objects.firstElement().lowBound >= upBound1) {
                    Objects.insertElementAt(new CGeneralizedObject<>(lowBound1, upBound1, theObj), 0);
                } else {
                    // Ищем позицию за которой можно вставить: строго лежим внутри от следующего обобщенного
                    // И строго выше от предыдущего
                    for(int i=0;i<Objects.size()-1;i++) {
                        @SuppressWarnings("UnnecessaryLocalVariable")
                        CGeneralizedObject<E> pobj = Objects.elementAt(i);
                        CGeneralizedObject<E> nobj = Objects.elementAt(i+1);
                        // The first neighbour reaching above the new upper bound marks the slot.
                        // For example, with [0,10] and [20,30], adding [12,18] passes both checks
                        // and lands at index 1, while [8,18] is refused because 10>8.
                        if (nobj.upBound>upBound1) {
                            if (nobj.lowBound<upBound1 || pobj.upBound>lowBound1) {
                                throw new IllegalArgumentException("CGeneralizedObjects.add: intersecting intervals.");
                            } else {
                                Objects.insertElementAt(new CGeneralizedObject<>(lowBound1, upBound1, theObj), i+1);
                                return;
                            }
                        }
                    }
                    // No later interval reached above upBound1, so the new one must start at or
                    // after the last one's end.
                    if (Objects.lastElement().upBound>lowBound1) {
                        throw new IllegalArgumentException("CGeneralizedObjects.add: intersecting intervals.");
                    } else {
                        Objects.addElement(new CGeneralizedObject<>(lowBound1, upBound1, theObj));
                    }
                }
            }
        }
    }

    @Override
    public E getDenomObject(double denom) {
        E o = null;
        if (!Objects.isEmpty()) {
            CGeneralizedObject<E> cobj = Objects.elementAt(curr_index);
            // Both bounds are inclusive, so at a shared boundary the cached interval wins.
            if (cobj.lowBound <= denom && cobj.upBound >= denom) {
                o = cobj.Obj;
            } else {
                int inc = 1;
                // Below the cached interval's top means scanning downward; otherwise the scan goes
                // upward to the list's end.
                if (denom < cobj.upBound) {
                    inc = -1;
                }
                for(int i=curr_index+inc; i>=0 && i<Objects.size(); i+=inc) {
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    CGeneralizedObject<E> nobj = Objects.elementAt(i);
                    if (nobj.lowBound <= denom && nobj.upBound >= denom) {
                        curr_index = i;
                        o = nobj.Obj;
                        break;
                    }
                }
            }
        }
        // Null when the list is empty or when no interval holds denom, as in a gap between bounds.
        return o;
    }
}
