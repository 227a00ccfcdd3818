/*
 * Package-private listener told when the contents of a single zone change.
 */
package tornado.Zones;

interface IZoneObserver {
    void onZoneChanged(IZoneReadable zone);
}
