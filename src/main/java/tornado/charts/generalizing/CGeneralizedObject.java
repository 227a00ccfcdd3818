/*
 * Holds one object together with the lower and upper denominator bounds it covers.
 */
package tornado.charts.generalizing;

class CGeneralizedObject<E> {
    double lowBound;
    double upBound;
    E Obj;

    CGeneralizedObject(double lowBound1, double upBound1, E theObj) {
        this.lowBound = lowBound1;
        this.upBound = upBound1;
        this.Obj = theObj;
    }
}
