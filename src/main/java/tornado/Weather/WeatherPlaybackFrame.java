/*
 * Playback frame that attaches one fetched weather image item to the frame time given to the base
 * class.
 */
package tornado.Weather;

import java.util.Calendar;

import tornado.Common.Playback.AbstractPlaybackFrame;

public class WeatherPlaybackFrame extends AbstractPlaybackFrame{
	private WeatherItem item;

	public WeatherPlaybackFrame(Calendar time, WeatherItem item) {
		super(time);
		this.item = item;
	}

	public WeatherItem getItem() {
		return item;
	}
}
