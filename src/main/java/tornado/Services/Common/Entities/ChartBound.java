/*
 * Represents a rectangular chart area as four corner points built from two opposite corners, given
 * either as GPOINTs or as degrees scaled by CrtAux.GEO_1_DEG. The corners are stored in a fixed
 * ring order so that getPointB and getPointE can read the two original corners back by index.
 */
package tornado.Services.Common.Entities;

import java.util.ArrayList;

import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;

public class ChartBound {
    private ArrayList<GPOINT> points = new ArrayList<>();

    public static ChartBound fromLatLon(double latB, double lonB, double latE, double lonE){
        GPOINT pointB = new GPOINT(latB * CrtAux.GEO_1_DEG, lonB * CrtAux.GEO_1_DEG);
        GPOINT pointE = new GPOINT(latE * CrtAux.GEO_1_DEG, lonE * CrtAux.GEO_1_DEG);
        return new ChartBound(pointB, pointE);
    }

    /**
     * The two derived corners swap coordinates, taking pointB's latitude with pointE's longitude
     * and the reverse. The order of the adds must stay as it is, because the getters read indexes
     * 0 and 2.
     */
    public ChartBound(GPOINT pointB, GPOINT pointE) {
        //[pointB - left top; pointE - right bottom]

        //top left
        points.add(pointB);

        //top right
        points.add(new GPOINT(pointB.getLat100Sec(),pointE.getLon100Sec()));

        //bottom right
        points.add(pointE);

        //bottom left
        points.add(new GPOINT(pointE.getLat100Sec(),pointB.getLon100Sec()));
    }

    public GPOINT getPointB() {
        return points.get(0);
    }

    public GPOINT getPointE() {
        return points.get(2);
    }

    /**
     * Returns the field itself rather than a copy, so a caller that edits this list changes the
     * bound's corners.
     */
    public ArrayList<GPOINT> getPoints() {
        return points;
    }
}
