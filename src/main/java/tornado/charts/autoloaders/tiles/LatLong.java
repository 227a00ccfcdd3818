/*
 * Mutable pair of latitude and longitude, kept as public doubles.
 */
package tornado.charts.autoloaders.tiles;

class LatLong {
    public LatLong(double latitude, double longitude) {
        lat = latitude;
        lon = longitude;
    }

    /// Latitude
    public double lat;
    /// Longitude
    public double lon;
}
