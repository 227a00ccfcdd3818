/*
 * Bundles the chart view state and weather settings that a playback source passes to the data
 * source on every frame request; both are fixed at construction.
 */
package tornado.Weather;

import tornado.charts.chart.IChartViewState;

public class WeatherRequestArgs{
	private IChartViewState crtViewState;
	private WeatherSettings settings;
	
	public WeatherRequestArgs(IChartViewState crtViewState, WeatherSettings settings) {
		super();
		this.crtViewState = crtViewState;
		this.settings = settings;
	}

	public IChartViewState getCrtViewState() {
		return crtViewState;
	}
	
	public WeatherSettings getSettings() {
		return settings;
	}
}
