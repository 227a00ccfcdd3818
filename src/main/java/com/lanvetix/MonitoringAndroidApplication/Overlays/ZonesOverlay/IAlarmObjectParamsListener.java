/*
 * Single-method callback receiving a name, text, e-mail, phone and distance together.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

public interface IAlarmObjectParamsListener {
    void onAlarmObjectParamsChanged(String name, String text, String eMail, String phone, double distance);
}
