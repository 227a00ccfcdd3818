package tornado.charts.autoloaders.bing;

import tornado.charts.autoloaders.ChartProviderSettings;

/**
 * The class represents Bing Road map provider
 */
public class BingRoadChartProvider extends BingMapChartProvider
{
	public BingRoadChartProvider()
	{
		super(ChartProviderSettings.createBingSettings("RoadBing",
				"Road [Bing]", "Road"));
	}
}
