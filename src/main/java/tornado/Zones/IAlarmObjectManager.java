package tornado.Zones;

import java.util.ArrayList;

//Can be used in two ways: 
//0. read-only data of alarm objects (IAlarmObjectReadable interface)
//1. edit data by creating an editable copy of AlarmObject (IAlarmObject interface)
public interface IAlarmObjectManager {	

	void attach(IAlarmObjectManagerObserver observer);

	void detach(IAlarmObjectManagerObserver observer);

	boolean removeFromAlarmObject(IAlarmObjectReadable alarmObjectReadable, int vesselId);

	boolean addVesselToAlarmObject(IAlarmObjectReadable alarmObjectReadable, int vesselId);

	boolean activateAlarmObject(IAlarmObjectReadable alarmObjectReadable, boolean active);

	boolean saveAlarmObject(IAlarmObjectReadable alarmObjectReadable);

	boolean addAlarmObject(IAlarmObjectReadable alarmObjectReadable);

	ArrayList<IAlarmObjectReadable> getAlarmObjectsByZone(IZoneReadable zone);

	ArrayList<EAlarmTypes> getAlarmObjectTypesForZone(IZoneReadable zone);

	IAlarmObjectReadable createAlarmObject(EAlarmTypes type, IZoneReadable zone, String name, String text, String eMail, String phone, double distance);

	boolean removeAlarmObject(IAlarmObjectReadable alarmObjectReadable);

	IAlarmObject getEditableCopy(IAlarmObjectReadable alarmObjectReadable);
	
	void update();
}
