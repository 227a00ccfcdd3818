/*
 * Vector of editor points that reports each insert, move and remove to one optional observer,
 * after the base class has applied the change.
 */
package tornado.charts.editor;

import tornado.charts.math.GPOINT;

public class CEdVectorIOEx extends CEdVectorIO {
    IEdVectorIOExObserver observer;

    public CEdVectorIOEx(Class pointClass, IEdVectorIOExObserver observer) {
        super(pointClass);
        this.observer = observer;
    }

    @Override
    public CEdPointIO insert(GPOINT pos, int before) {
        CEdPointIO p = super.insert(pos, before);
        // The observer is notified only after the base call returns, so an insert that throws
        // sends no notice.
        notifyChanged();
        return p;
    }

    @Override
    public void move(GPOINT pos, int index) {
        super.move(pos, index);
        notifyChanged();
    }

    @Override
    public CEdPointIO remove(int index) {
        CEdPointIO point = (CEdPointIO)super.remove(index);
        notifyChanged();
        return point;
    }

    // Observers support
    private void notifyChanged() {
        if (null != this.observer) {
            this.observer.onChanged();
        }
    }
}
