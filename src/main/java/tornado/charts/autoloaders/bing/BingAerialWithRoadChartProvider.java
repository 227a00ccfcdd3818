package tornado.charts.autoloaders.bing;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Bing Aerial with Road map provider
 */
public class BingAerialWithRoadChartProvider extends BingMapChartProvider
{
	public BingAerialWithRoadChartProvider()
	{
		super(ChartProviderSettings.createBingSettings("AerialWithRoadBing",
				"Aerial With Road [Bing]", "AerialWithLabels"));
	}
}
