package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

public interface IAlarmObjectParamsListener {
    void onAlarmObjectParamsChanged(String name, String description, String type, String comment, double depth);
}
