package tornado.charts.autoloaders.google;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Google Maps in hybrid map mode
 */
public class GoogleMapsHybridChartProvider extends GoogleMapsChartProvider
{
	public GoogleMapsHybridChartProvider()
	{
		super(ChartProviderSettings.createGoogleMapsSettings("GoogleMapsHybrid",
				"Hybrid [Google]", "hybrid"));
	}
}
