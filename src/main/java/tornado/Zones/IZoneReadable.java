/*
 * Read-only view of a zone: type name, id, name, points as GPOINT values, emptiness and validity
 * checks, active and changed flags, and an object array.
 */
package tornado.Zones;

import java.util.ArrayList;

import tornado.charts.math.GPOINT;

public interface IZoneReadable {
	public abstract String getTypeName();
	public abstract int getId();
	public abstract boolean isEmpty();
	public abstract boolean isValid();
	public abstract String getName();
	public abstract ArrayList<GPOINT> getPoints();	
	public abstract boolean isActive();
	public abstract boolean isChanged();
	public abstract Object[] getObjects();

}
