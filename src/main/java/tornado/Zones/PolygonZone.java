/*
 * Polygon zone, valid when empty or with at least three points, whose point list is closed by
 * repeating the first point.
 */
package tornado.Zones;

import java.util.ArrayList;

import tornado.charts.math.GPOINT;

public class PolygonZone extends Zone {
    @Override
    public String getTypeName() {
        return "Polygon";
    }

    @Override
    public boolean isValid() {
        return isEmpty() || points.size() >= 3;
    }

    @Override
    public ArrayList<GPOINT> getPoints() {
        ArrayList<GPOINT> gPoints = super.getPoints();
        // The comparison is by reference, so the first point is appended unless the last entry is
        // the very same object; three distinct points come back as four.
        if (points.size() > 0 && gPoints.get(0) != gPoints.get(gPoints.size()-1))
            gPoints.add(gPoints.get(0));
        return gPoints;
    }
}
