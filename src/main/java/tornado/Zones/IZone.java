/*
 * Combines read and edit access to a zone with observer registration, plus save and rename that
 * report success as a boolean.
 */
package tornado.Zones;

public interface IZone extends IZoneReadable, IZoneEditable {
	public void attach(IZoneObserver observer);
	public void detach(IZoneObserver observer);
	public boolean save();
	public boolean rename(String name);
}
