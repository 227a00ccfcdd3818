/*
 * Simplifies a polyline of GPOINTs with the Douglas–Peucker method. reduceWithTolerance marks the
 * two end points as kept in a BitSet, and douglasPeuckerReduction recursively marks further
 * points. The marked points are then copied out in their original order. orthogonalDistance
 * supplies the distance test, treating latitude and longitude in hundredths of seconds as plane
 * coordinates.
 */
package tornado.Common.Generalizing;

import static java.lang.Math.abs;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import java.util.ArrayList;
import java.util.BitSet;

import tornado.charts.math.GPOINT;

public class DouglasPeuckerReducer {
    public static ArrayList<GPOINT> reduceWithTolerance(ArrayList<GPOINT> shape, double tolerance) {
        int count = shape.size();
        ArrayList<GPOINT> reducedShape = shape;

        // With a non-positive tolerance or fewer than three points nothing can be dropped, and the
        // caller gets back the very list it passed, not a copy.
        if (tolerance <= 0 || count < 3) {
            return reducedShape;
        }

        BitSet test = new BitSet(count);
        for (int i = 1; i<count-1; i++)
            test.set(i, false);
        test.set(count-1, true);
        test.set(0, true);

        // Both ends must be marked before this call, since the recursion only ever marks the
        // farthest interior point of each span.
        douglasPeuckerReduction(shape, test, tolerance, 0, count - 1);

        int li = 0;
        reducedShape = new ArrayList<GPOINT>(count);
        for (int i = 0; i < count; i++) {
            if (test.get(i)) {
                reducedShape.add(li++, shape.get(i));
            }
        }

        return reducedShape;
    }

    private static void douglasPeuckerReduction(ArrayList<GPOINT> shape, BitSet shapePointSet, double tolerance, int firstIdx, int lastIdx)
    {
        if (lastIdx > firstIdx + 1) {
            double maxDistance = 0d;
            // This is only read after a distance above the positive tolerance has replaced it, so
            // the initial 0 never marks the first point.
            int indexFarthest = 0;
            GPOINT firstPoint = shape.get(firstIdx);
            GPOINT lastPoint = shape.get(lastIdx);
            for (int idx = firstIdx + 1; idx < lastIdx; idx++) {
                GPOINT point = shape.get(idx);
                double distance = orthogonalDistance(point, firstPoint, lastPoint);

                if (distance > maxDistance) {
                    maxDistance = distance;
                    indexFarthest = idx;
                }
            }

            // A span whose farthest point lies within tolerance keeps only its ends; otherwise
            // that point is kept and both sub-spans are tested, each sharing it as an end.
            if (maxDistance > tolerance) {
                shapePointSet.set(indexFarthest);
                douglasPeuckerReduction(shape, shapePointSet, tolerance, firstIdx, indexFarthest);
                douglasPeuckerReduction(shape, shapePointSet, tolerance, indexFarthest, lastIdx);
            }
        }
    }

    public static double orthogonalDistance(GPOINT point, GPOINT lineStart, GPOINT lineEnd) {
        // half of the parallelogram area spanned by the three points
        double halfRomb = (1.0 * lineStart.getLat100Sec() * lineEnd.getLon100Sec() +
                1.0 * lineEnd.getLat100Sec() * point.getLon100Sec() +
                1.0 * point.getLat100Sec() * lineStart.getLon100Sec() -
                1.0 * lineEnd.getLat100Sec() * lineStart.getLon100Sec() -
                1.0 * point.getLat100Sec() * lineEnd.getLon100Sec() -
                1.0 * lineStart.getLat100Sec() * point.getLon100Sec()) / 2;

        halfRomb = abs(halfRomb);
        double d = sqrt(pow(lineStart.getLat100Sec() - lineEnd.getLat100Sec(), 2) +
                pow(lineStart.getLon100Sec() - lineEnd.getLon100Sec(), 2));
        // a line that starts where it ends (a closed shape): the distance to that point
        if (d == 0)
            return sqrt(pow(point.getLat100Sec() - lineStart.getLat100Sec(), 2) +
                    pow(point.getLon100Sec() - lineStart.getLon100Sec(), 2));

        // Twice the triangle area divided by the base length gives the height: start (0,0), end
        // (0,10) and point (3,5) as (lat,lon) give halfRomb 15 and base 10, so the distance is
        // 15/10*2 = 3.
        double dist = halfRomb / d * 2;
        return dist;
    }
}
