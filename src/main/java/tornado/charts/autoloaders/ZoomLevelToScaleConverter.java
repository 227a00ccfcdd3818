package tornado.charts.autoloaders;

import tornado.charts.math.CrtAux;

public class ZoomLevelToScaleConverter extends ZoomLevelToScaleConverterBase
{
	public ZoomLevelToScaleConverter(int minZoomLevel, int maxZoomLevel)
	{
		super(minZoomLevel, maxZoomLevel);
		
		// initial denominators are computed for the equator
		updateDenominators(0.0);
	}

	// ground resolution at the given latitude and zoom level divided by the pixel size
	@Override
	protected double getDenominator(double centerLat, int zoomLevel)
	{
		// Each zoom step halves the value: at the equator, zoom 1 gives 78271.52 / PIXEL_SIZE
		// before rounding.
		return Math.round(156543.04 * Math.cos(CrtAux.GeoToRad(centerLat))
					/ Math.pow(2.0, zoomLevel) / CrtAux.PIXEL_SIZE);
	}
}
