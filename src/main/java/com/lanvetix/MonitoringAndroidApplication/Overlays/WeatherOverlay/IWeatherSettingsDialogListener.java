/*
 * Callbacks for toggling weather display and for any weather parameter change.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.WeatherOverlay;

public interface IWeatherSettingsDialogListener {
    void onEnabledWeatherShowing(boolean _enabled);
    void onWeatherParamsChanged();
}
