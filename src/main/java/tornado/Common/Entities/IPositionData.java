/*
 * Read-only access to a position in longitude and latitude, a position time, and optional course
 * and speed over ground.
 */
package tornado.Common.Entities;

public interface IPositionData {
    public double getLon100Sec();
    public double getLat100Sec();
    public int getPosDateTime();
    public double getCog();
    public double getSog();

    public boolean hasCog();
    public boolean hasSog();
}
