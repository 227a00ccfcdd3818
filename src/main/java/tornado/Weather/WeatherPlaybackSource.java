/*
 * Supplies weather playback frames over a fixed window that runs from the current time, rounded
 * down to the half hour, to five days later. Each frame request passes the stored chart view state
 * and settings, together with the frame time, to the data source. It then wraps the asynchronous
 * result in a frame that carries that time. setRequestArgs must be called first; until then,
 * requests are dropped.
 */
package tornado.Weather;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import tornado.Common.Playback.IPlaybackSource;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.datetime.DateUtils;

public class WeatherPlaybackSource implements IPlaybackSource<WeatherPlaybackFrame>{
	private static final int TOTAL_FORECAST_DAYS = 5;
	private WeatherRequestArgs requestArgs;
	private final WeatherDataSource dataSource;
	private final Calendar startTime;
	private final Calendar endTime;
	
	public WeatherPlaybackSource(WeatherDataSource dataSource) {
		super();
		this.dataSource = dataSource;
		this.startTime = new GregorianCalendar();
		this.startTime.setTimeZone(DateUtils.DEFAULT_TIMEZONE);
		this.startTime.setTime(new Date());
		// Integer division rounds minutes down to 0 or 30; for example, 14:47 becomes 14:30.
		this.startTime.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE)/30 * 30);
		this.startTime.set(Calendar.SECOND, 0);
		this.startTime.set(Calendar.MILLISECOND, 0);
		
		// Cloned so that adding to the end time leaves the start time unchanged.
		this.endTime = (Calendar) startTime.clone();
		// 5 × 24 = 120 hours after the rounded start.
		this.endTime.add(Calendar.HOUR, TOTAL_FORECAST_DAYS * 24);
	}

	public void setRequestArgs(WeatherRequestArgs requestArgs){
		this.requestArgs = requestArgs;
	}
	
	public void requestFrame(final Calendar frameTime, final Object userState,final IAsyncRequestListenerEx<WeatherPlaybackFrame> listener) {
		// The listener is never called in this case.
		if (requestArgs == null) return;
		
		dataSource.requestWeather(requestArgs.getCrtViewState(),frameTime, requestArgs.getSettings(), 
				new IAsyncRequestListenerEx<WeatherItem>() {			
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<WeatherItem> args) {
				// The frame keeps the requested time, not a time taken from the result.
				final WeatherPlaybackFrame frame = new WeatherPlaybackFrame(frameTime, args.getResult());
				listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<WeatherPlaybackFrame>(frame, userState));
			}
		});
	}

	public Calendar getStartDateTime() {
		return this.startTime;
	}

	public Calendar getEndDateTime() {
		return this.endTime;
	}
};
