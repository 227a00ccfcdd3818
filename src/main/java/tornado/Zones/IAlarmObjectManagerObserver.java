/*
 * Callbacks a listener receives after alarm object operations; each names the affected object,
 * except the list refresh, and reports a boolean outcome.
 */
package tornado.Zones;

public interface IAlarmObjectManagerObserver {

	public abstract void onAlarmObjectListUpdated(boolean result);
	public abstract void onAlarmObjectAdded(IAlarmObjectReadable AlarmObject, boolean result);
	public abstract void onAlarmObjectSaved(IAlarmObjectReadable AlarmObject, boolean result);
	public abstract void onAlarmObjectActivated(IAlarmObjectReadable AlarmObject, boolean result);
	public abstract void onAlarmObjectRemoved(IAlarmObjectReadable AlarmObject, boolean result);
	/**
	 * Vessel callbacks pass the zone plus a separate integer result and a server outcome flag.
	 */
	public abstract void onVesselAdded(IAlarmObjectReadable zone, int result, boolean serverResult);
	public abstract void onVesselRemoved(IAlarmObjectReadable zone, int result, boolean serverResult);
}
