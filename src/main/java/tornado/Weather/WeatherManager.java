/*
 * Drives a timed playback of weather frames over the chart and relays its events to registered
 * observers. A data source, a playback source that wraps it and a runner that steps through that
 * source are wired together in the constructor. The constructor also subscribes to the runner's
 * frame and status events and to chart view changes. Each frame change is passed on as the frame's
 * time, then its image stream when the frame has an item, then the runner's current frame number.
 * A change to the chart view reloads the current frame only while the settings say weather is
 * shown.
 */
package tornado.Weather;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Vector;

import tornado.Common.Playback.IPlaybackRunner;
import tornado.Common.Playback.PlaybackRunner;
import tornado.Common.Playback.PlaybackRunnerAdapter;
import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.chart.CrtViewObserverAdapter;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.ICrtView;

public class WeatherManager {
	/**
	 * 30 minutes in milliseconds, which is 1,800,000.
	 */
	public static final int DEFAULT_PLAYBACK_INTERVAL = 30 * 60 * 1000;
	private final ICrtView crtView;
	private final WeatherDataSource dataSource;
	private WeatherSettings weatherSettings;
	private final WeatherPlaybackSource playbackSource;
	private final IPlaybackRunner<WeatherPlaybackFrame> playbackRunner;
	/**
	 * Observers are notified in the order they were attached. Attaching the same observer twice
	 * notifies it twice, and detach removes only the first match.
	 */
	private final Vector<IWeatherManagerObserver> observerList = new Vector<IWeatherManagerObserver>();
	
	public WeatherManager(ICrtView crtView, WeatherSettings settings, ECrtImageFormat format){
		this.crtView = crtView;
		this.dataSource = new WeatherDataSource(format);
		
		// A null settings argument is replaced by a default WeatherSettings, so later calls on the
		// settings never see null.
		this.setWeatherSettings((settings == null)? new WeatherSettings() : settings);
		
		playbackSource = new WeatherPlaybackSource(dataSource);
		playbackRunner = new PlaybackRunner<WeatherPlaybackFrame>(playbackSource);
		playbackRunner.setInterval(DEFAULT_PLAYBACK_INTERVAL);
		
		playbackRunner.addObserver(new PlaybackRunnerAdapter<WeatherPlaybackFrame>(){
			public void frameChanged(WeatherPlaybackFrame frame) {
				notifyWeatherDataRequested(frame.getTime());
				if (frame.getItem() != null)
					notifyReceivedWeatherData(frame.getItem().getImageStream(), frame.getItem().getImageFormat());
				notifyFrameNumberChanged(playbackRunner.getCurrentFrameNumber());
			}
			public void animationStatusChanged(boolean isInProgress){
				notifyAnimationStatusChanged(isInProgress);
			}
		});
		
		// Every chart view state change goes through update(), which applies the show-weather
		// check.
		crtView.addObserver(new CrtViewObserverAdapter() {
			public void chartViewStateChanged(IChartViewState state) {
				update();		
			}
		});
	}
	
	public WeatherManager(ICrtView crtView){
		this(crtView, null, ECrtImageFormat.Png);
	}
	
	public void attach(IWeatherManagerObserver observer) {
		this.observerList.add(observer);
		System.out.format("Weather service observer attached. Amount of observers:%d\n",this.observerList.size());
	}
	
	public void detach(IWeatherManagerObserver observer) {
		this.observerList.remove(observer);
		System.out.format("Weather service observer detached. Amount of observers:%d\n",this.observerList.size());
	}
	
	public void save() {
		this.getWeatherSettings().save();
	}
	
	/**
	 * Settings are loaded before the request args are rebuilt, so the reloaded frame uses the
	 * loaded settings and the chart's current view state. Observers hear about the load only after
	 * the reload has been requested.
	 */
	public void load(){
		this.getWeatherSettings().load();
		
		playbackSource.setRequestArgs(new WeatherRequestArgs(crtView.getCrtViewState(), this.weatherSettings));
		playbackRunner.reloadCurrentFrame();
		
		notifyWeatherSettingLoaded();
	}

	public void stop(){
		playbackRunner.stop();
	}
	
	/**
	 * Calls the runner's stop, the same as stop().
	 */
	public void stopAnimation(){
		playbackRunner.stop();
	}
	
	public void startAnimation(){
		playbackRunner.start();
	}
	
	public boolean isAnimationStarted(){
		return playbackRunner.isInProgress();
	}
	
	public void forward(){
		playbackRunner.nextFrame();
	}
	
	public void back(){
		playbackRunner.previousFrame();
	}
	
	/**
	 * Observers receive the requested step as given, not a value read back from the runner.
	 */
	public void setFrameNumber(int step){
		playbackRunner.setFrameNumber(step);
		notifyFrameNumberChanged(step);
	}
	
	public int getCurrentFrameNumber(){
		return playbackRunner.getCurrentFrameNumber();
	}

	public WeatherSettings getWeatherSettings() {
		return weatherSettings;
	}

	/**
	 * Only swaps the reference. In this class the playback source gets new request args only in
	 * load().
	 */
	public void setWeatherSettings(WeatherSettings weatherSettings) {
		this.weatherSettings = weatherSettings;
	}

	public void setAnimationInterval(int intervalMilliseconds){
		playbackRunner.setInterval(intervalMilliseconds);
		notifyPlaybackIntervalChanged();
	}

	public int getAnimationInterval(){
		return playbackRunner.getInterval();
	}

	public void update() {
		if (weatherSettings.isShowWeather())
			playbackRunner.reloadCurrentFrame();
	}

	/**
	 * The runner's frame count minus one: 8 frames give 7, and 0 frames give -1.
	 */
	public int getLastFrameNumber(){
		return playbackRunner.getFramesCount() - 1;
	}
	
	public boolean isLastFrame(){
		return playbackRunner.isLastFrame();
	}
	
	public boolean isFirstFrame(){
		return playbackRunner.isFirstFrame();
	}
	
	/**
	 * Every notify method walks the shared observer list the same way and calls one callback on
	 * each observer.
	 */
	private void notifyPlaybackIntervalChanged(){
		for (IWeatherManagerObserver weatherManagerObserver: observerList){
			weatherManagerObserver.onPlaybackIntervalChanged();
		}
	}
	
	private void notifyReceivedWeatherData(InputStream inputStream, ECrtImageFormat imageFormat){
		for (IWeatherManagerObserver weatherManagerObserver: observerList){
			weatherManagerObserver.onReceivedWeatherData(inputStream,imageFormat);
		}
	}
	
	private void notifyWeatherSettingLoaded(){
		for (IWeatherManagerObserver weatherManagerObserver: observerList){
			weatherManagerObserver.onWeatherSettingLoaded();
		}
	}
	
	private void notifyFrameNumberChanged(int animationStepNum){
		for (IWeatherManagerObserver weatherManagerObserver: observerList){
			weatherManagerObserver.onFrameNumberChanged(animationStepNum);
		}
	}

	@SuppressWarnings("deprecation")
	private void notifyWeatherDataRequested(Calendar utcCal){
		for (IWeatherManagerObserver weatherManagerObserver: observerList){
			weatherManagerObserver.onWeatherDataRequested(utcCal);
		}
	}
	
	private void notifyAnimationStatusChanged(boolean isInProgress){
		for (IWeatherManagerObserver weatherManagerObserver: observerList){
			weatherManagerObserver.onAnimationStatusChanged(isInProgress);
		}
	}
	
}
