/*
 * Declares a chart view's state: size, center latitude and longitude, scale and rotation. It also
 * declares setters, zoom, conversions between geographic GPOINT and screen SPOINT positions,
 * visibility tests, reading from a stream and saveSettings. The whole state can be copied out as a
 * CScopeDescription, or assigned from one or from another IChartViewState.
 */
package tornado.charts.chart;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import tornado.charts.math.CGPVector;
import tornado.charts.math.CScopeDescription;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;

public interface IChartViewState {
    public int getHeight();
    public int getWidth();
    public double getCenterLat();
    public double getCenterLon();
    public double getScale();
    public double getRotation();

    public CScopeDescription getCopyOfScopeDescription();
    public void assign(CScopeDescription scopeDescription);
    public void setSize(int width, int height);
    public boolean zoom(int zoom);
    /**
     * Takes only a center as doubles; the int overload below also takes a scale denominator and a
     * rotation.
     */
    public void setArea(double clat100sec, double clon100sec);
    public void setArea(int clat100sec, int clon100sec, int scaleDenom, int rotation);
    public void setCenter(GPOINT gpoint);
    public void setCenter(SPOINT spoint);
    public void setScale(int scaleDenom);
    public void findBestScope(int width, int height, GPOINT curLatLon, GPOINT pressLatLon);
    public void getBetterGP(GPOINT gpToConvert, GPOINT affixment);
    public boolean catchGCLine(int range, GPOINT gp1, GPOINT gp2, SPOINT sp);
    public CGPVector getGC(GPOINT gp1, GPOINT gp2);
    public Vector<GPOINT> getGC2(GPOINT gp1, GPOINT gp2);
    /**
     * Void overloads take the target point as a parameter; the others return the converted SPOINT.
     */
    public void scrToGeo(SPOINT sp, GPOINT gp);
    public SPOINT geoToScr(GPOINT gp);
    public void geoToScr(GPOINT gp, SPOINT sp);
    public void getToScrEx(GPOINT gp, SPOINT sp);
    public void geoToScr(double lat100Sec, double lon100Sec, SPOINT sp);
    public void geoToScrEx(GPOINT gp, SPOINT sp, GPOINT gpAffixment);
    public SPOINT geoToScrEx(GPOINT gp, GPOINT gpAffixment);


    public boolean isVisible(SPOINT sp);
    public boolean isVisible(GPOINT gp);
    public boolean isVisible(GPOINT gp, int startX, int startY, int width, int height);


    public double getPixPerMeter(double lat100sec);

    public void saveSettings();
    /**
     * The bounded type parameter accepts a List of any GPOINT subtype, which a plain List<GPOINT>
     * parameter would not.
     */
    public <T extends GPOINT> void goTo(List<T> gPoints);
    public void read(InputStream is) throws IOException;
    public void assign(IChartViewState copyOf);
}
