/*
 * Choice between selecting data by a custom period or by trip.
 */
package tornado.Services.Wave.Model;

public enum TripSelectionMode {
    CustomPeriod,
    Trip
}
