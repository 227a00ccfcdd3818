/*
 * Shows a multi-choice dialog with a master "Show Weather" switch and three weather parameters
 * that are looked up by name in the manager's settings. The master switch goes to the listener at
 * once. Toggling a parameter writes straight into the shared WeatherParam objects, and checking
 * one also applies display presets. Pressing Back tells the listener that the parameters changed
 * and then closes the dialog.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.WeatherOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import tornado.Weather.WeatherManager;
import tornado.Weather.WeatherParam;
import tornado.Weather.WeatherSettings;

public class CWeatherSettingsDialog extends CAlertDialog {
    private WeatherManager weatherManager;
    private IWeatherSettingsDialogListener listener;

    public CWeatherSettingsDialog(WeatherManager _weatherManager, IWeatherSettingsDialogListener _listener) {
        weatherManager = _weatherManager;
        listener = _listener;
    }

    protected void build(final AlertDialog.Builder _builder) {
        final WeatherSettings s = this.weatherManager.getWeatherSettings();

        // The order here fixes the list order: Pressure is item 1, Wind is item 2 and TRS is item
        // 3.
        final WeatherParam[] params = new WeatherParam[]{
                s.getParam("Pressure"),
                s.getParam("Wind"),
                s.getParam("TRS")
        };

        // Both arrays are one longer than params because index 0 holds the master switch, so list
        // item i+1 maps to params[i].
        String[] items = new String[params.length + 1];
        boolean[] checked = new boolean[params.length + 1];

        items[0] = "Show Weather";
        checked[0] = s.isShowWeather();

        for (int i = 0; i < params.length; ++i) {
            items[i + 1] = params[i].getFullName();
            checked[i + 1] = params[i].Onff;
        }

        _builder.setTitle(R.string.weather_weather_view_settings_dlg_title);
        _builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Index 0 is the master switch and is forwarded immediately, so the layer shows or
                // hides while the dialog is still open. Any other index selects params[which - 1];
                // for example, which 2 gives params[1], Wind.
                if (which == 0)
                    notifyEnabledWeatherShowing(isChecked);
                else {
                    //check property
                    params[which - 1].Onff = isChecked;

                    //set additional properties
                    switch (which) {
                        case 1://pressure
                            // Presets apply only on checking; unchecking changes only Onff and
                            // keeps the earlier ShowValues, UseGradient and Color.
                            if (isChecked) {
                                params[which - 1].ShowValues = false;
                                params[which - 1].UseGradient = true;
                                params[which - 1].Color = 5;
                            }
                            break;
                        case 2://wind
                            // Wind gets the same kind of presets but without a gradient. TRS
                            // (which 3) falls to default, so only its Onff changes.
                            if (isChecked) {
                                params[which - 1].ShowValues = false;
                                params[which - 1].UseGradient = false;
                                params[which - 1].Color = 4;
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The parameters were already changed in place, so this notification lets the listener
        // persist or refresh them before dismissal. The method returns false, so the key event is
        // not reported as consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            notifyWeatherParamsChanged();
            dialog.dismiss();
        }
        return false;
    }

    private void notifyWeatherParamsChanged() {
        // The null check makes both notifications no-ops when no listener was supplied.
        if (listener != null)
            listener.onWeatherParamsChanged();
    }

    private void notifyEnabledWeatherShowing(boolean _enabledShowing) {
        if (listener != null)
            listener.onEnabledWeatherShowing(_enabledShowing);
    }
}
