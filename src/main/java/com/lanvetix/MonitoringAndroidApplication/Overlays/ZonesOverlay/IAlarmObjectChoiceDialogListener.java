/*
 * Callback through which a choice dialog reports the alarm object that was picked.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import tornado.Zones.IAlarmObjectReadable;

public interface IAlarmObjectChoiceDialogListener {
    void onAlarmObjectChosen(IAlarmObjectReadable alarmObject);
}
