/*
 * Builds the two named polygon zones "IRTC West" and "IRTC East" once, when the class loads, and
 * publishes them in ZONES. Each corridor's corner list, given in degrees, is converted point by
 * point into CEdPointIO values scaled by CrtAux.GEO_1_DEG.
 */
package tornado.Services.Piracy;

import java.util.ArrayList;
import java.util.List;

import tornado.Zones.PolygonZone;
import tornado.charts.editor.CEdPointIO;
import tornado.charts.math.CrtAux;

public class IRTCZones {
    /**
     * A public mutable list, so anything a caller adds or removes changes the zones seen by every
     * user.
     */
    public static final List<PolygonZone> ZONES = new ArrayList<>();

    /**
     * One edge runs east from 45 to 53 degrees longitude, and the ring returns west along a
     * parallel edge 0.083333 degrees (5 minutes) further south; for example 14.5 minus 14.416667
     * gives 0.083333.
     */
    private static final List<PosF> IRTC_CORRIDOR1 = new ArrayList<PosF>() {
        {
            add(new PosF(12.0, 45.0));
            add(new PosF(14.5, 53.0));

            add(new PosF(14.416667, 53.0));
            add(new PosF(11.916667, 45.0));
        }
    };

    /**
     * The edges are again 0.083333 degrees apart, but this ring is traced west first. At 53
     * degrees longitude its north edge (14.383333) lies 0.033334 degrees south of the other
     * corridor's south edge (14.416667).
     */
    private static final List<PosF> IRTC_CORRIDOR2 = new ArrayList<PosF>() {
        {
            add(new PosF(14.3, 53.0));
            add(new PosF(11.8, 45.0));

            add(new PosF(11.883333, 45.0));
            add(new PosF(14.383333, 53.0));
        }
    };

    static{
        PolygonZone z1 = new PolygonZone();
        PolygonZone z2 = new PolygonZone();
        z1.setName("IRTC West");
        z2.setName("IRTC East");

        for (PosF p : IRTC_CORRIDOR1){
            z1.add(new CEdPointIO(p.getLat100Sec(), p.getLon100Sec()));
        }

        for (PosF p : IRTC_CORRIDOR2){
            z2.add(new CEdPointIO(p.getLat100Sec(), p.getLon100Sec()));
        }

        ZONES.add(z1);
        ZONES.add(z2);
    }

    private static class PosF{
        private double lat;
        private double lon;

        private PosF(double lat, double lon){
            this.lat = lat;
            this.lon = lon;
        }

        public double getLat(){
            return lat;
        }

        public double getLon(){
            return lon;
        }

        public double getLat100Sec(){
            return lat*CrtAux.GEO_1_DEG;
        }

        public double getLon100Sec(){
            return lon*CrtAux.GEO_1_DEG;
        }
    }
}
