/*
 * Shows weather imagery as a bitmap layer on a chart view and lets the user change weather
 * settings through a dialog. A WeatherManager, created with default settings and PNG output,
 * reports back to this overlay through observer callbacks. Received image streams are decoded by a
 * raster chart into a bitmap, which is put on the layer, and then the view is asked to redraw it.
 * Loading and saving settings go through the manager only when CSecurityContext allows it;
 * otherwise the manager just refreshes with the settings it already holds.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.WeatherOverlay;

import android.graphics.Canvas;

import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.CAndroidRasterChart;
import com.lanvetix.MonitoringAndroidApplication.charts.layers.CAndroidBitmapLayer;

import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import tornado.Weather.IWeatherManagerObserver;
import tornado.Weather.WeatherManager;
import tornado.Weather.WeatherSettings;
import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;
import tornado.security.CSecurityContext;

public class CWeatherOverlay extends CBaseOverlay implements IShapesCreator, IWeatherManagerObserver, IWeatherSettingsDialogListener {

    private final WeatherManager weatherManager;
    private final CAndroidBitmapLayer weatherLayer;
    private final ICrtView<Canvas> crtView;
    private final CAndroidRasterChart androidRasterChart =
            new CAndroidRasterChart();

    public CWeatherOverlay(CAndroidBitmapLayer weatherLayer, ICrtView<Canvas> crtView) {
        this.weatherLayer = weatherLayer;
        this.crtView = crtView;
        // Attaching registers this overlay for the manager's callbacks, so images and loaded
        // settings come back to the methods below.
        this.weatherManager = new WeatherManager(this.crtView, new WeatherSettings(), ECrtImageFormat.Png);
        this.weatherManager.attach(this);
    }

    public String getUIName() {
        return "Weather";
    }

    public void drawLayer(IShapeCreatableLayer _phantom) {
        if (this.isActive()) {
        }
    }

    public void activateUI() {
        super.activateUI();
        // Activation loads settings or refreshes, so an activated overlay requests fresh weather
        // data.
        this.load();
    }

    public void CloseUI() {
        super.CloseUI();
    }

    @Override
    public void requestOverlaySettings() {
        //Weather settings dlg.
        CWeatherSettingsDialog dlg = new CWeatherSettingsDialog(this.weatherManager, this);
        dlg.show();
    }

    public synchronized void onEnabledWeatherShowing(boolean _enabled) {
        // The show flag is written before update() so the manager's refresh runs with the new
        // value; the layer visibility and redraw then follow.
        weatherManager.getWeatherSettings().setShowWeather(_enabled);
        weatherManager.update();
        weatherLayer.setVisible(_enabled);
        crtView.updateLayer(weatherLayer);
    }

    public synchronized void onWeatherParamsChanged() {
        this.save();
    }

    @Override
    public void requestRefresh() {
        load();
    }

    @Override
    public boolean isViewSettingsAvailable() {
        return true;
    }

    public void onWeatherSettingLoaded() {
        // After settings load, the layer's visibility follows the stored show flag and not its
        // previous state.
        weatherLayer.setVisible(weatherManager.getWeatherSettings().isShowWeather());
        crtView.updateLayer(weatherLayer);
    }

    @Override
    public synchronized void onReceivedWeatherData(InputStream _image, ECrtImageFormat _format) {
        // The image is decoded against the current view state, so the bitmap lines up with what
        // the view currently shows.
        androidRasterChart.setImage(_image, ECrtImageFormat.Png, crtView.getCrtViewState());
        weatherLayer.setBitmap(androidRasterChart.getBitmap());
        crtView.updateLayer(weatherLayer);
    }

    public void onWeatherDataRequested(Calendar _utcDateTime) {

    }

    public void onWeatherDataRequested(GregorianCalendar _utcDateTime) {

    }

    @Override
    public void onFrameNumberChanged(int _frameNumber) {

    }

    @Override
    public void onAnimationStatusChanged(boolean _inProgress) {

    }

    @Override
    public void onPlaybackIntervalChanged() {

    }
    /**
     * Users without load permission keep the in-memory settings, and update() only refreshes the
     * data with them.
     */
    private void load() {
        if(CSecurityContext.canLoadWeatherSettings)
            weatherManager.load();
        else
            weatherManager.update();
    }
    /**
     * Without save permission, the edited settings still take effect in memory through update()
     * but are not persisted.
     */
    private void save(){
        if(CSecurityContext.canSaveWeatherSettings)
            weatherManager.save();
        else
            weatherManager.update();
    }
}
