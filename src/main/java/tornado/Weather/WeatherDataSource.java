/*
 * Builds a weather image request from the chart's size, center, scale and rotation, the weather
 * settings and a moment in time, and sends it asynchronously. The reply stream is checked for a
 * leading result code and turned into a WeatherItem in the configured image format. Every outcome
 * reaches the caller's listener as a completed event, and failures carry a null item.
 */
package tornado.Weather;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.chart.IChartViewState;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class WeatherDataSource {
	private ECrtImageFormat format;
	
	public WeatherDataSource(ECrtImageFormat format){
		this.format = format;
	}


	/**
	 * Nothing is sent, and the listener is never called, when the chart has a non-positive width
	 * or height. For a moment of 1971-02-03 14:30:15 (MONTH is 1), timeLower is 14*3600 + 30*60 +
	 * 15 = 52215 and timeUpper is 1*372 + 1*31 + 3 - 1 = 405.
	 */
	@SuppressWarnings("boxing")
	public void requestWeather(IChartViewState chartState, Calendar  moment, WeatherSettings weatherSettings, 
			final IAsyncRequestListenerEx<WeatherItem> listener){
		if (chartState.getHeight() <= 0 || chartState.getWidth() <= 0) return;
		
		// seconds since midnight
		int seconds = 	moment.get(Calendar.HOUR_OF_DAY) *3600 +
						moment.get(Calendar.MINUTE)*60 + 
						moment.get(Calendar.SECOND);
		
		// day index since 1970, counting every month as 31 days
		int days = (moment.get(Calendar.YEAR) - 1970) *31 * 12 + 
						moment.get(Calendar.MONTH) * 31 +
					   moment.get(Calendar.DAY_OF_MONTH) - 1;

		String requestString = "Services/Weather/Weather.ashx?" +
				"width=" + chartState.getWidth() +
			    "&height=" + chartState.getHeight() +
			    "&clat100sec=" + (long)chartState.getCenterLat() + "&clon100sec=" + (long)chartState.getCenterLon() +
			    "&scale=" + (long)chartState.getScale() + "&rotation=" + (long)chartState.getRotation() +
			    weatherSettings.BuildWeatherRequest() +
					"&timeLower=" + seconds +
					"&timeUpper=" + days +
					"&isPrefixUsed=true&format=" + format.toString();
			System.out.format("Weather Request: [%s]\n", requestString);	
			
			// This adapter turns the raw stream reply into a WeatherItem event. Both a transport
			// error and a failed parse reach the listener as a null item.
			IAsyncRequestListenerEx<InputStream> cmdListener = new IAsyncRequestListenerEx<InputStream>(){
				public void onAsyncRequestCompleted(AsyncCompletedEventArgs<InputStream> args) {
					if (args.getError() == null){
						InputStream is = args.getResult();
						final WeatherItem item = readWeatherData(is);
						listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<WeatherItem>(item));
					}
					else
						listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<WeatherItem>((WeatherItem) null));
				}
			};
			DataRequest.createAsyncDataRequestEx(requestString, cmdListener);
	}

	/**
	 * Reads one int result code first, and only a code of zero lets the rest of the stream be
	 * parsed as the item. An IOException or a non-zero code returns null.
	 */
	private WeatherItem readWeatherData(InputStream inputStream){
		int rc = 0;
		try {
			rc = BinaryReader.readInt(inputStream);
		} catch (IOException e) {
			System.out.format("receiving weather failed!");
			e.printStackTrace();
			return null;
		}
		if (rc != 0){
			System.out.format("receiving weather failed!");
			System.out.format("weather result code:%d\n", rc);
			return null;
		}
		return new WeatherItem(inputStream, format);
	}
}
