/*
 * Callback receiving a chosen time interval, given in seconds.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

public interface ITimeIntervalChoiceDialogListener {
    void onTimeSelected(long _timeInSeconds);
}
