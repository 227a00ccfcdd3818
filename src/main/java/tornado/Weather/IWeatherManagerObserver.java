/*
 * Callback interface through which listeners hear of weather data requests, received chart images,
 * loaded settings, animation frame and status changes, and playback interval changes.
 */
package tornado.Weather;

import java.io.InputStream;
import java.util.Calendar;

import tornado.charts.autoloaders.ECrtImageFormat;

public interface IWeatherManagerObserver {
	@SuppressWarnings("deprecation")
	void onWeatherDataRequested(Calendar utcCal);
	void onReceivedWeatherData(InputStream inputStream, ECrtImageFormat imageFormat);
	void onWeatherSettingLoaded();
	void onFrameNumberChanged(int animationStepNum);
	void onAnimationStatusChanged(boolean isInProgress);
	void onPlaybackIntervalChanged();
}
