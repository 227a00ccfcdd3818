/*
 * Keeps an ordered list of editable points, created by reflection from a caller-given class, and
 * stores it in a binary stream as an int count followed by each point's own record. genMrc
 * projects the points' latitudes into Mercator space and genBound takes their bounding box there.
 * generateAreas and generateCoverage both start from that pair and return lists of rectangles that
 * Cross the projected points. They return null when there are fewer than two points.
 */
package tornado.charts.editor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import tornado.charts.math.CScopeDescription;
import tornado.charts.math.CStdScales;
import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;
import tornado.charts.math.GRECT;

public class CEdVectorIO extends Vector implements IEdObjectIO {

    /**
     * Class that read and insert instantiate with newInstance, so it needs an accessible
     * no-argument constructor and its instances must be CEdPointIO.
     */
    private Class PointClass;

    public CEdVectorIO(Class pointClass) {
        PointClass = pointClass;
        // Passing a null class fails here with a NullPointerException rather than later, on the
        // first read or insert.
        PointClass.getName();
    }

    /**
     * Replaces the whole contents. Reflection or cast failures are rethrown as IOException. If
     * reading stops partway, the vector keeps the requested size, with the slots that were not
     * reached left null.
     */
    public void read(DataInputStream is) throws IOException {
        removeAllElements();
        int np = is.readInt();
        // Sizing first lets each slot be filled directly through elementData. A negative count
        // makes setSize throw.
        setSize(np);
        for (int i = 0; i != np; ++i) {
            try {
                Object p = PointClass.newInstance();
                ((CEdPointIO) p).read(is);
                elementData[i] = p;
            } catch (Exception e) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
    }

    /**
     * Writes the same layout that read consumes: the count, then each point in index order.
     */
    public void write(DataOutputStream os) throws IOException {
        int np = size();
        os.writeInt(np);
        for (int i = 0; i != np; ++i) {
            ((CEdPointIO) elementData[i]).write(os);
        }
    }

    /**
     * Reads the backing array directly. An index past its end yields null instead of an exception.
     */
    public final CEdPointIO getP(int index) {
        CEdPointIO p = null;
        try {
            p = (CEdPointIO) elementData[index];
        } catch (Exception e) {
        }
        return p;
    }

    /**
     * Returns the new point, or null if the point class could not be instantiated. In that case
     * only the message is printed. before must lie between 0 and size(), or insertElementAt throws
     * after ins has already run.
     */
    public CEdPointIO insert(GPOINT pos, int before) {
        CEdPointIO p = null;
        try {
            p = (CEdPointIO) CEdVectorIO.this.PointClass.newInstance();
            p.setLat100Sec(pos.getLat100Sec());
            p.setLon100Sec(pos.getLon100Sec());
            p.ins(before);
            insertElementAt(p, before);
        } catch (InstantiationException e) {
            System.out.println(e.getMessage());
        } catch (IllegalAccessException e) {
            System.out.println(e.getMessage());
        }
        return p;
    }

    /**
     * A bad index or a wrong element type is silently ignored.
     */
    public void move(GPOINT pos, int index) {
        try {
            CEdPointIO p = (CEdPointIO) elementData[index];
            p.setLat100Sec(pos.getLat100Sec());
            p.setLon100Sec(pos.getLon100Sec());
        } catch (Exception e) {
        }
    }

    /**
     * Latitude goes degrees to radians to Mercator to degrees, and longitude is copied unchanged.
     * The result has exactly size() entries, which genBound relies on.
     */
    GPOINT[] genMrc() {
        GPOINT[] mrc = new GPOINT[size()];
        for (int i = 0; i != size(); ++i) {
            CEdPointIO p = (CEdPointIO) elementData[i];
            mrc[i] = new GPOINT();
            mrc[i].setLat100Sec(CrtAux.RadToGeo(CrtAux.RadToMrc(CrtAux.GeoToRad(p.getLat100Sec()))));
            mrc[i].setLon100Sec(p.getLon100Sec());
        }
        return mrc;
    }

    GRECT genBound(GPOINT[] mrc) {
        GRECT curRect = new GRECT();
        // The box starts inverted, with the minimums at the largest values and the maximums at the
        // smallest, so the first point sets all four edges. The latitude limit is projected the
        // same way genMrc projects points, so the comparisons happen in one space.
        curRect.latb = CrtAux.RadToGeo(CrtAux.RadToMrc(CrtAux.GeoToRad(CrtAux.GEO_MAX_LAT)));
        curRect.late = -curRect.latb;
        curRect.lonb = CrtAux.GEO_180_DEG;
        curRect.lone = -curRect.lonb;

        for (int i = 0; i != size(); ++i) {
            if (mrc[i].getLat100Sec() < curRect.latb) {
                curRect.latb = mrc[i].getLat100Sec();
            }

            if (mrc[i].getLat100Sec() > curRect.late) {
                curRect.late = mrc[i].getLat100Sec();
            }

            if (mrc[i].getLon100Sec() < curRect.lonb) {
                curRect.lonb = mrc[i].getLon100Sec();
            }

            if (mrc[i].getLon100Sec() > curRect.lone) {
                curRect.lone = mrc[i].getLon100Sec();
            }
        }
        return curRect;
    }

    /**
     * Processes rectangles breadth-first from a queue. Each rectangle that Crosses the points is
     * kept when its ScaleDenom for width by height is at least 5000. When the denominator is above
     * 5000, the rectangle is also split into smaller overlapping pieces, which are queued.
     * Rectangles below 5000 are dropped together with their subtrees.
     */
    public Vector generateAreas(int width, int height) {
        int np = size();
        Vector output;
        if (np < 2) {
            output = null;
        } else {
            GPOINT[] mrc = genMrc();
            GRECT curRect = genBound(mrc);

            Vector waited = new Vector();
            output = new Vector();
            // Pads the box by 10% of its span on each side. For example, longitudes 100..200
            // become 90..210.
            double dlon = 0.1D * (curRect.lone - curRect.lonb);
            double dlat = 0.1D * (curRect.late - curRect.latb);
            curRect.lonb -= dlon;
            curRect.lone += dlon;
            curRect.latb -= dlat;
            curRect.late += dlat;
            waited.addElement(curRect);

            while (waited.size() > 0) {
                GRECT curRect1 = (GRECT) waited.elementAt(0);
                waited.removeElementAt(0);
                if (curRect1.Cross(mrc)) {
                    CScopeDescription description = curRect1.getDescrMrc(width, height);
                    if (description.ScaleDenom >= 5000.0D) {
                        if (description.ScaleDenom > 5000.0D) {
                            // Each piece spans 60% of its parent, so two pieces overlap by 20%.
                            // For example, longitudes 0..100 split into 0..60 and 40..100.
                            double lond = 0.6D * (curRect1.lone - curRect1.lonb);
                            double latd = 0.6D * (curRect1.late - curRect1.latb);
                            // A rectangle more than twice as wide as tall is split only in
                            // longitude. One more than twice as tall as wide is split only in
                            // latitude. Otherwise it is split into four corner pieces.
                            if (lond > 2.0D * latd) {
                                GRECT r = new GRECT();
                                r.lonb = curRect1.lonb;
                                r.latb = curRect1.latb;
                                r.lone = curRect1.lonb + lond;
                                r.late = curRect1.late;
                                waited.addElement(r);
                                GRECT r1 = new GRECT();
                                r1.lonb = curRect1.lone - lond;
                                r1.latb = curRect1.latb;
                                r1.lone = curRect1.lone;
                                r1.late = curRect1.late;
                                waited.addElement(r1);
                            } else if (latd > 2.0D * lond) {
                                GRECT r = new GRECT();
                                r.lonb = curRect1.lonb;
                                r.latb = curRect1.latb;
                                r.lone = curRect1.lone;
                                r.late = curRect1.latb + latd;
                                waited.addElement(r);
                                GRECT r1 = new GRECT();
                                r1.lonb = curRect1.lonb;
                                r1.latb = curRect1.late - latd;
                                r1.lone = curRect1.lone;
                                r1.late = curRect1.late;
                                waited.addElement(r1);
                            } else {
                                GRECT r = new GRECT();
                                r.lonb = curRect1.lonb;
                                r.latb = curRect1.latb;
                                r.lone = curRect1.lonb + lond;
                                r.late = curRect1.latb + latd;
                                waited.addElement(r);
                                GRECT r1 = new GRECT();
                                r1.lonb = curRect1.lone - lond;
                                r1.latb = curRect1.late - latd;
                                r1.lone = curRect1.lone;
                                r1.late = curRect1.late;
                                waited.addElement(r1);
                                GRECT r2 = new GRECT();
                                r2.lonb = curRect1.lonb;
                                r2.latb = curRect1.late - latd;
                                r2.lone = curRect1.lonb + lond;
                                r2.late = curRect1.late;
                                waited.addElement(r2);
                                GRECT r3 = new GRECT();
                                r3.lonb = curRect1.lone - lond;
                                r3.latb = curRect1.latb;
                                r3.lone = curRect1.lone;
                                r3.late = curRect1.latb + latd;
                                waited.addElement(r3);
                            }
                        }
                        output.addElement(curRect1);
                    }
                }
            }
        }
        return output;
    }

    /**
     * Lays a grid of width by height pixel tiles over the points at every standard scale index
     * between the ones for 400000 and 5000. It collects each tile that Crosses the points.
     */
    public Vector generateCoverage(int width, int height) {
        int np = size();
        Vector output;
        if (np < 2) {
            output = null;
        } else {
            GPOINT[] mrc = this.genMrc();
            GRECT curRect = this.genBound(mrc);
            double d = (curRect.lonb + curRect.lone) / 2.0D;
            double latc = (curRect.latb + curRect.late) / 2.0D;
            output = new Vector();
            // Longitude is scaled by the cosine of the box's centre latitude, so tiles cover equal
            // pixel widths at that latitude.
            double colatc = Math.cos(CrtAux.GeoToRad(latc));

            for (int sc = CStdScales.scaleDenominatorToNum(400000.0D); sc >= CStdScales.scaleDenominatorToNum(5000.0D);
                 --sc) {
                double denom = CStdScales.scaleNumToDenominator(sc) / 1000.0D;
                double pixToGeo = 0.25D * denom * 3.239740820734341D;
                double geoToPix = 1.0D / pixToGeo;
                // Tile indices come from integer division, which truncates toward zero. The extra
                // tile on each side makes sure the grid reaches past the box edges, even for
                // negative coordinates.
                long ilonb = (long) (curRect.lonb * geoToPix * colatc) / (long) width - 1L;
                long ilone = (long) (curRect.lone * geoToPix * colatc) / (long) width + 1L;
                long ilatb = (long) (curRect.latb * geoToPix) / (long) height - 1L;
                long ilate = (long) (curRect.late * geoToPix) / (long) height + 1L;

                for (long iln = ilonb; iln <= ilone; ++iln) {
                    for (long ilt = ilatb; ilt <= ilate; ++ilt) {
                        GRECT t = new GRECT();
                        // Tile edges are index times tile size converted back to degrees, so
                        // neighbouring tiles share edges exactly.
                        t.lonb = (double) ((long) width * iln) * pixToGeo / colatc;
                        t.lone = (double) (1L + iln) * (double) width * pixToGeo / colatc;
                        t.latb = (double) ((long) height * ilt) * pixToGeo;
                        t.late = (double) (1L + ilt) * (double) height * pixToGeo;
                        if (t.Cross(mrc)) {
                            output.addElement(t);
                        }
                    }
                }
            }
        }
        return output;
    }

}
