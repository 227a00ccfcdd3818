/*
 * Builds the single image-request URL for a Google static map, in the same order as the Bing
 * provider. The scale converter is refreshed for the centre latitude, then the centre, zoom,
 * constrained size and map type are formatted into one URL wrapped in a list.
 */
package tornado.charts.autoloaders.google;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.charts.autoloaders.ThirdPartyChartProvider;
import tornado.charts.autoloaders.ZoomLevelToScaleConverter;
import tornado.charts.chart.IChartViewState;

/**
 * Base class for all Google map providers 
 *
 */
public abstract class GoogleMapsChartProvider extends ThirdPartyChartProvider
{
	GoogleMapsChartProvider(ChartProviderSettings settings)
	{
		super(settings);
	}
	
	/**
	 * getScaleConverter() must return a ZoomLevelToScaleConverter, or the cast throws
	 * ClassCastException before any URL is built.
	 */
	@Override
	public List<String> generateRequest(IChartViewState chartViewState)
	{
		((ZoomLevelToScaleConverter) getScaleConverter())
			.updateDenominators(chartViewState.getCenterLat());

		String urlString = String
				.format(Locale.US,
"http://maps.google.com/maps/api/staticmap?center=%.10f,%.10f&zoom=%d&size=%dx%d&sensor=false&maptype=%s",
						getLat(chartViewState),
						getLon(chartViewState),
						getZoomLevel(chartViewState),
						settings.getConstraints().adjustWidth(chartViewState.getWidth()),
						settings.getConstraints().adjustHeight(chartViewState.getHeight()),
						settings.getUrlParamMapType());
				
		ArrayList<String> list = new ArrayList<String>();
		list.add(urlString);
		return list;
	}
}
