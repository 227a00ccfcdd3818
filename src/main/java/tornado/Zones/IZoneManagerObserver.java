/*
 * Listener for zone manager events: list refresh, single-zone changes, and the outcome of remove,
 * create, rename and save.
 */
package tornado.Zones;

public interface IZoneManagerObserver {

	public abstract void onZoneListUpdated(boolean result);
	public abstract void onZoneChanged(IZoneReadable zone);	
	public abstract void onZoneRemoved(IZoneReadable zone, boolean result);
	public abstract void onZoneCreated(IZoneReadable zone, boolean result);
	public abstract void onZoneRenamed(IZoneReadable zone, boolean result);

	public abstract void onZoneSaved(IZoneReadable zone, boolean result);

}
