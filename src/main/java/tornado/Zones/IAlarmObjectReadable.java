/*
 * Read-only view of an alarm object: its ids, linked zone, active flag, contact details, alarm
 * text, vessel list and change flag.
 */
package tornado.Zones;

import java.util.ArrayList;

public interface IAlarmObjectReadable {
	public int getId();
	public int getZoneId();
	public boolean isActive();
	public String getName();
	public String getPhone();
	public String getEmail();
	public String getAlarmText();
	public ArrayList<Integer> getVesselsCopy();
	public boolean isChanged();

}
