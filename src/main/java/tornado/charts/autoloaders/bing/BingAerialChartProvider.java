package tornado.charts.autoloaders.bing;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Bing Aerial map provider
 */
public class BingAerialChartProvider extends BingMapChartProvider
{
	public BingAerialChartProvider()
	{
		super(ChartProviderSettings.createBingSettings("AerialBing",
				"Aerial [Bing]", "Aerial"));
	}
}
