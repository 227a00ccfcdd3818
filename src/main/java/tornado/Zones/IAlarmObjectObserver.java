/*
 * Package-private callback telling a listener that an alarm object save finished, with its
 * outcome.
 */
package tornado.Zones;

interface IAlarmObjectObserver {
    void onAlarmObjectSaved(IAlarmObject alarmObject, boolean result);
}
