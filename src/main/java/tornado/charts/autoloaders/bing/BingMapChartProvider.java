/*
 * Builds the single image-request URL for a Bing static map. The scale converter is first
 * refreshed for the view's centre latitude. The centre, zoom, constrained size, and the map type
 * and key from the settings are then formatted into one URL, returned in a list.
 */
package tornado.charts.autoloaders.bing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.charts.autoloaders.ThirdPartyChartProvider;
import tornado.charts.autoloaders.ZoomLevelToScaleConverter;
import tornado.charts.chart.IChartViewState;

/**
 * Base class for all Bing map providers
 * 
 */
public abstract class BingMapChartProvider extends ThirdPartyChartProvider
{
	BingMapChartProvider(ChartProviderSettings settings)
	{
		super(settings);
	}

	@Override
	public List<String> generateRequest(IChartViewState chartViewState)
	{
		((ZoomLevelToScaleConverter)getScaleConverter())
			.updateDenominators(chartViewState.getCenterLat());

		// Locale.US keeps the decimal separator a dot whatever the default locale, and %.10f
		// writes a latitude of 52.5 as 52.5000000000.
		String urlString = String.format(Locale.US,
				("http://dev.virtualearth.net/REST/v1/Imagery/Map/%s/"
						+ "%.10f,%.10f/%d?mapSize=%d,%d&key=%s"),
				settings.getUrlParamMapType(), getLat(chartViewState),
				getLon(chartViewState), getZoomLevel(chartViewState),
				settings.getConstraints().adjustWidth(chartViewState.getWidth()),
				settings.getConstraints().adjustHeight(chartViewState.getHeight()),
				settings.getKey());
				
		ArrayList<String> list = new ArrayList<String>();
		list.add(urlString);
		return list;
	}
}
