/*
 * Pairs an image stream with its chart image format; both are set once in the constructor and
 * exposed only through getters.
 */
package tornado.Weather;

import java.io.InputStream;

import tornado.charts.autoloaders.ECrtImageFormat;

public class WeatherItem{
	private InputStream imageStream;
	private ECrtImageFormat imageFormat;
	public WeatherItem(InputStream image, ECrtImageFormat imageFormat){
		this.imageStream = image;
		this.imageFormat = imageFormat;
	}
	public InputStream getImageStream() {
		return imageStream;
	}
	public ECrtImageFormat getImageFormat() {
		return imageFormat;
	}
}
