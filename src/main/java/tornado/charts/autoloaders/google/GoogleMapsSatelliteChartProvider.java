package tornado.charts.autoloaders.google;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Google Maps in satellite map mode
 */
public class GoogleMapsSatelliteChartProvider extends GoogleMapsChartProvider
{
	public GoogleMapsSatelliteChartProvider()
	{
		super(ChartProviderSettings.createGoogleMapsSettings("GoogleMapsSatellite",
				"Satellite [Google]", "satellite"));
	}
}
