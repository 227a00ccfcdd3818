/*
 * Manages the set of zones: observers attach to hear of changes, update refreshes the list, and
 * create, save, rename, remove and activate act on single zones.
 */
package tornado.Zones;

import java.util.ArrayList;

public interface IZoneManager {

	public abstract void attach(IZoneManagerObserver observer);
	
	public abstract void detach(IZoneManagerObserver observer);

	public abstract void update();

	public abstract boolean removeZone(IZoneReadable zone);
	
	public abstract IZoneReadable createZone(String name, EnumZoneType zoneType);

	public abstract ArrayList<IZone> getZones();

	public abstract boolean saveZone(IZoneReadable zone);

	public abstract boolean renameZone(IZoneReadable zone, String name);

	public abstract IZoneReadable getZoneById(int id);

	/**
	 * Activation takes a numeric id, while the other single-zone operations take the zone itself.
	 */
	public abstract boolean activateZone(int id, boolean active);
}
