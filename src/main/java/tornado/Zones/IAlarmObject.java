/*
 * Alarm object contract that combines the readable and editable interfaces with observer
 * registration, a list of vessel ids, saving, copying and activation.
 */
package tornado.Zones;

import java.util.ArrayList;

public interface IAlarmObject extends IAlarmObjectReadable, IAlarmObjectEditable {
	void attach(IAlarmObjectObserver observer);

	void detach(IAlarmObjectObserver observer);

	boolean AddVessel(int id);

	boolean RemoveVessel(int id);

	ArrayList<Integer> getVessels();

	boolean save();

	IAlarmObject getCopy();

	boolean activateAlarmObject(boolean active);
}
