/*
 * Callback through which a choice dialog reports the chosen alarm type.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import tornado.Zones.EAlarmTypes;

public interface IAlarmTypeChoiceDialogListener {
    void onAlarmTypeChosen(EAlarmTypes alarmType);
}
