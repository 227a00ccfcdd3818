/*
 * Keeps a chart view's pixel size together with a CTransform that holds the center (latitude and
 * longitude in 100-second units), the scale denominator and the rotation. Coordinate conversion,
 * great-line queries and scope fitting are delegated to that transform. The constructor sets a
 * zero center, the default scale and zero rotation. The factory then overlays settings loaded from
 * a server request, and readFromStream overlays size and transform from a binary stream. Scale
 * changes pass through CStdScales.adjustScaleDenominator, and saveSettings sends center, scale and
 * rotation back as query parameters.
 */
package tornado.charts.chart;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import tornado.charts.math.CGPVector;
import tornado.charts.math.CScopeDescription;
import tornado.charts.math.CStdScales;
import tornado.charts.math.CTransform;
import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class CChartViewState implements IChartViewState {
    private int width;
    private int height;
    /**
     * Used both by the constructor and as the fallback in readSettings when a loaded denominator
     * is zero or negative.
     */
    private final int DEFAULT_SCALE = 200000000;
    private CTransform transform;

    public CChartViewState() {
        transform = new CTransform();
        transform.Center.setLat100Sec(0);
        transform.Center.setLon100Sec(0);
        setScale(DEFAULT_SCALE);
        transform.Rotation = 0;
    }

    /**
     * Width and height stay 0 here until setSize, read or assign supplies them.
     */
    public static CChartViewState createCChartViewState() {
        CChartViewState state = new CChartViewState();
        state.init();
        return state;
    }

    /**
     * Runs init first, so the stream's size and transform replace whatever was loaded from the
     * server; an IOException from the stream propagates to the caller.
     */
    public static CChartViewState readFromStream(InputStream is) throws IOException {
        CChartViewState state = createCChartViewState();
        state.read(is);
        return state;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public double getCenterLat() {
        return transform.Center.getLat100Sec();
    }

    @Override
    public double getCenterLon() {
        return transform.Center.getLon100Sec();
    }

    @Override
    public double getScale() {
        return transform.ScaleDenom;
    }

    @Override
    public double getRotation() {
        return transform.Rotation;
    }

    public void calculateTransform() {
        // Passes this object itself to the transform, which recomputes its internal values from
        // it.
        transform.calculateFromChartViewState(this);
    }

    @Override
    public CScopeDescription getCopyOfScopeDescription() {
        // Returns a new description filled from the transform, so a caller changing it does not
        // move this view.
        CScopeDescription scopeDescription = new CScopeDescription();
        scopeDescription.assign(transform);
        return scopeDescription;
    }

    @Override
    public void assign(CScopeDescription scopeDescription) {
        transform.assign(scopeDescription);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean zoom(int zoom) {
        double beforeZoomScaleDenom = transform.ScaleDenom;
        // Maps the current denominator to a step number, adds zoom steps, maps back and adjusts;
        // returns true only when the resulting denominator differs from the current one.
        double afterZoomScaleDenom = CStdScales.adjustScaleDenominator(CStdScales.scaleNumToDenominator(CStdScales.scaleDenominatorToNum(transform.ScaleDenom) + zoom));
        boolean z;
        if(afterZoomScaleDenom != beforeZoomScaleDenom) {
            transform.ScaleDenom = afterZoomScaleDenom;
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setArea(double clat100sec, double clon100sec) {
        transform.Center.setLat100Sec(clat100sec);
        transform.Center.setLon100Sec(clon100sec);
    }

    @Override
    public final void setArea(int clat100sec, int clon100sec, int scaleDenom, int rotation) {
        transform.Center.setLat100Sec(clat100sec);
        transform.Center.setLon100Sec(clon100sec);
        transform.ScaleDenom = CStdScales.adjustScaleDenominator(scaleDenom);
        transform.Rotation = rotation;
    }

    @Override
    public void setCenter(GPOINT gpoint) {
        transform.Center.setLat100Sec(gpoint.getLat100Sec());
        transform.Center.setLon100Sec(gpoint.getLon100Sec());
    }

    @Override
    public void setCenter(SPOINT spoint) {
        GPOINT gpoint = new GPOINT();
        // The screen point is resolved with the current center, scale and rotation, so the new
        // center depends on the view before the move.
        scrToGeo(spoint, gpoint);
        setCenter(gpoint);
    }

    @Override
    public final void setScale(int scaleDenom) {
        transform.ScaleDenom = CStdScales.adjustScaleDenominator(scaleDenom);
    }

    @Override
    public void findBestScope(int width, int height, GPOINT curLatLon, GPOINT pressLatLon) {
        CStdScales.FindBestScope(transform, width, height, curLatLon, pressLatLon);
    }

    @Override
    public void getBetterGP(GPOINT gpToConvert, GPOINT affixment) {
        transform.getBetterGP(gpToConvert, affixment);
    }


    @Override
    public boolean catchGCLine(int range, GPOINT gp1, GPOINT gp2, SPOINT sp) {
        // Starts from gp1's screen position, then walks the points returned by getGC, testing each
        // consecutive screen segment against sp within range; returns true at the first hit, and
        // false if the vector is empty or nothing is hit.
        SPOINT sp1 = new SPOINT();
        geoToScr(gp1, sp1);
        CGPVector v2 = getGC(gp1, gp2);
        Enumeration<GPOINT> ee2 = v2.elements();
        while (ee2.hasMoreElements()) {
            SPOINT sp2 = new SPOINT();
            geoToScr(ee2.nextElement(), sp2);
            if (sp.CatchLine(range, sp1, sp2)) {
                return true;
            }
            // Shifts the segment start to the previous end so the segments form a chain.
            sp1.x = sp2.x;
            sp1.y = sp2.y;
        }
        return false;
    }

    @Override
    public CGPVector getGC(GPOINT gp1, GPOINT gp2) {
        return transform.getGC(gp1, gp2);
    }

    @Override
    public Vector<GPOINT> getGC2(GPOINT gp1, GPOINT gp2) {
        return transform.getGC2(gp1, gp2);
    }

    @Override
    public final void scrToGeo(SPOINT sp, GPOINT gp) {
        transform.scrToGeo(sp, gp);
    }

    @Override
    public SPOINT geoToScr(GPOINT gp) {
        SPOINT sp = new SPOINT();
        transform.geoToScr(gp, sp);
        return sp;
    }

    @Override
    public void geoToScr(GPOINT gp, SPOINT sp) {
        transform.geoToScr(gp, sp);
    }

    @Override
    public void getToScrEx(GPOINT gp, SPOINT sp) {
        transform.geoToScrEx(gp, sp);
    }

    @Override
    public void geoToScr(double lat100Sec, double lon100Sec, SPOINT sp) {
        transform.geoToScr(lat100Sec, lon100Sec, sp);
    }

    @Override
    public void geoToScrEx(GPOINT gp, SPOINT sp, GPOINT gpAffixment) {
        transform.geoToScrEx(gp, sp, gpAffixment);
    }

    @Override
    public SPOINT geoToScrEx(GPOINT gp, GPOINT gpAffixment) {
        return transform.geoToScrEx(gp, gpAffixment);
    }

    @Override
    public boolean isVisible(SPOINT sp) {
        // Edges are inclusive: a point at x equal to width or y equal to height counts as visible.
        return sp.x >= 0 && sp.x <= getWidth() && sp.y >= 0 && sp.y <= getHeight();
    }

    @Override
    public boolean isVisible(GPOINT gp) {
        SPOINT sp = new SPOINT();
        geoToScr(gp, sp);
        return isVisible(sp);
    }

    @Override
    public boolean isVisible(GPOINT gp, int startX, int startY, int width, int height) {
        return isVisible(geoToScr(gp), startX, startY, width, height);
    }

    private boolean isVisible(SPOINT sp, int startX, int startY, int width, int height) {
        // The parameters shadow the view size; the rectangle spans startX to startX + width
        // inclusive.
        return sp.x >= startX && sp.x <= startX + width && sp.y >= startY && sp.y <= startY + height;
    }

    @Override
    public double getPixPerMeter(double lat100sec) {
        return CrtAux.getPxPerMeter(lat100sec, transform.ScaleDenom);
    }

    @Override
    public final void saveSettings() {
        // The casts drop fractional parts so the values fit the %d conversions below.
        long lat = (long) transform.Center.getLat100Sec();
        long lon = (long) transform.Center.getLon100Sec();
        long denom = (long) transform.ScaleDenom;
        long rotat = (long) transform.Rotation;
        DataRequest.createDataRequest(String.format("udata/ViewSettings.ashx?Command=Save&Lat=%d&Lon=%d&Scale=%d&Rotation=%d", lat, lon, denom, rotat));
    }

    @Override
    public <T extends GPOINT> void goTo(List<T> gPoints) {
        // An empty list leaves the scope unchanged.
        if (gPoints.size() != 0) {
            GPOINT gMin = new GPOINT();
            GPOINT gMax = new GPOINT();
            boolean isFirst = true;

            for (T p : gPoints) {
                // As written, gMin collects the largest latitude and longitude and gMax the
                // smallest: for latitudes 10 then 30, gMin ends at 30 and gMax at 10.
                if ((isFirst) || (gMin.getLat100Sec()) <= (p.getLat100Sec()))
                    gMin.setLat100Sec(p.getLat100Sec());
                if ((isFirst) || gMax.getLat100Sec() >= p.getLat100Sec())
                    gMax.setLat100Sec(p.getLat100Sec());
                if (isFirst || gMin.getLon100Sec() <= p.getLon100Sec())
                    gMin.setLon100Sec(p.getLon100Sec());
                if (isFirst || gMax.getLon100Sec() >= p.getLon100Sec())
                    gMax.setLon100Sec(p.getLon100Sec());

                isFirst = false;
            }

            // Fits the scope to the current view size, passing gMax as curLatLon and gMin as
            // pressLatLon.
            findBestScope(getWidth(), getHeight(), gMax, gMin);
        }
    }

    @Override
    public final void read(InputStream is) throws IOException {
        // Reads two ints, then the transform's own format; the writer must use the same order.
        width = BinaryReader.readInt(is);
        height = BinaryReader.readInt(is);
        transform.read(is);
    }

    private void init() {
        DataRequest req = DataRequest.createDataRequest("udata/ViewSettings.ashx?Command=Load");
        try {
            // Settings are read only when the response is non-empty; on an IOException the stack
            // trace is printed and any values already read before the failure stay in place.
            if (req.getDataSize() != 0) {
                readSettings(req.createInputStream());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void assign(IChartViewState copyOf) {
        width = copyOf.getWidth();
        height = copyOf.getHeight();
        // Always replaces the transform with a fresh one; when the source is another
        // IChartViewState implementation, only the size is copied and the transform keeps
        // CTransform's defaults.
        transform = new CTransform();
        if (copyOf instanceof CChartViewState) {
            transform.assign(((CChartViewState) copyOf).transform);
        }
    }

    private void readSettings(InputStream in) throws IOException {
        // Field order is latitude, longitude, scale denominator, rotation, each read as an int.
        transform.Center.setLat100Sec(BinaryReader.readInt(in));
        transform.Center.setLon100Sec(BinaryReader.readInt(in));
        int scaleDenom = BinaryReader.readInt(in);
        if (scaleDenom <= 0) {
            scaleDenom = DEFAULT_SCALE;
        }
        // setScale adjusts the loaded denominator just as user-set scales are adjusted.
        setScale(scaleDenom);
        transform.Rotation = BinaryReader.readInt(in);
    }

    @Override
    public String toString() {
        // Rotation is not included in this text.
        final StringBuilder sb = new StringBuilder();
        sb.append("CChartViewState");
        sb.append("{width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", center=").append(transform.Center.toString());
        sb.append(", scale=").append(transform.ScaleDenom);
        sb.append('}');
        return sb.toString();
    }
}
