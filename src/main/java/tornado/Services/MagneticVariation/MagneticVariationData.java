/*
 * Holds one magnetic declination result with its UTC time and its position in degrees, and exposes
 * it through IPositionData. Latitude and longitude are scaled by CrtAux.GEO_1_DEG only when read,
 * and the time is reduced to whole seconds since the epoch. Course and speed are reported as
 * absent. The values are filled in through the setters, as MagneticVariationStreamProcessor does
 * after decoding a reply.
 */
package tornado.Services.MagneticVariation;

import java.text.SimpleDateFormat;
import java.util.Date;

import tornado.Common.Entities.IPositionData;
import tornado.charts.math.CrtAux;

public class MagneticVariationData implements IPositionData {
    /**
     * Shared by toString, which prints the date down to minutes only, so seconds are dropped from
     * the text.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date utcTime;
    private String timeString;
    private double lat;
    private double lon;
    private double declination;

    public Date getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(Date utcTime) {
        this.utcTime = utcTime;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getDeclination() {
        return declination;
    }

    public void setDeclination(double declination) {
        this.declination = declination;
    }

    @Override
    public int getPosDateTime() {
        // Divides epoch milliseconds by 1000 and truncates, so 1,500,000,000,500 ms gives
        // 1,500,000,000. A NullPointerException is thrown if setUtcTime was never called.
        return (int) (utcTime.getTime() / 1000);
    }

    @Override
    public double getLat100Sec() {
        return lat*CrtAux.GEO_1_DEG;
    }

    @Override
    public double getLon100Sec() {
        return lon*CrtAux.GEO_1_DEG;
    }

    @Override
    public boolean hasCog() {
        return false;
    }

    @Override
    public double getCog() {
        return 0;
    }

    @Override
    public boolean hasSog() {
        return false;
    }

    @Override
    public double getSog() {
        return 0;
    }

    @Override
    public String toString(){
        return DATE_FORMAT.format(getUtcTime()) + " at [lat:" + lat + "; lon:" + lon + "]";
    }
}
