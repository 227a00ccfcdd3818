/*
 * A geographic point in a vessel track, carrying an id, an int timestamp, a colour, weather data,
 * and course and speed values with flags that say whether each is present.
 */
package tornado.Vessels;

import tornado.charts.math.GPOINT;

public class VesselTrackPoint extends GPOINT {
    private int id;

    /**
     * VesselTrack uses this as its primary sort key.
     */
    private int posDateTime;

    private int color;

    private WeatherInformation weatherInformation;

    /**
     * Course and speed default to 0.0, which looks like a real reading, so check these flags
     * before using getCog or getSog.
     */
    private boolean hasSog;
    private boolean hasCog;

    private double cog;
    private double sog;

    /**
     * Leaves id at 0 until setId is called.
     */
    public VesselTrackPoint() {
    }

    public VesselTrackPoint(int Id) {
        this.id = Id;
    }

    public int getId() {
        return id;
    }

    public int getPosDateTime() {
        return posDateTime;
    }

    public WeatherInformation getWeatherInformation() {
        return weatherInformation;
    }

    public double getCog() {

        return cog;
    }

    public double getSog() {
        return sog;
    }

    public boolean hasSog() {

        return hasSog;
    }

    public boolean hasCog() {
        return hasCog;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosDateTime(int posDateTime) {
        this.posDateTime = posDateTime;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWeatherInformation(WeatherInformation weatherInformation) {
        this.weatherInformation = weatherInformation;
    }

    public void setHasSog(boolean hasSog) {
        this.hasSog = hasSog;
    }

    public void setSog(double sog) {
        this.sog = sog;
    }

    public void setHasCog(boolean hasCog) {
        this.hasCog = hasCog;
    }

    public void setCog(double cog) {
        this.cog = cog;
    }

}
