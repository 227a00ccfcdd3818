package tornado.charts.autoloaders.google;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Google Maps in terrain map mode
 */
public class GoogleMapsTerrainChartProvider extends GoogleMapsChartProvider
{
	public GoogleMapsTerrainChartProvider()
	{
		super(ChartProviderSettings.createGoogleMapsSettings("GoogleMapsTerrain",
				"Terrain [Google]", "terrain"));
	}
}
