package tornado.charts.autoloaders.google;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Google Maps in road map mode
 */
public class GoogleMapsRoadChartProvider extends GoogleMapsChartProvider
{
	public GoogleMapsRoadChartProvider()
	{
		super(ChartProviderSettings.createGoogleMapsSettings("GoogleMapsRoad",
				"Road [Google]", "roadmap"));
	}
}
