package tornado.charts.autoloaders;

import java.io.InputStream;
import java.util.Map;

import tornado.charts.chart.CChartViewState;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterSingleImageChart;
import tornado.charts.math.CrtAux;
import tornado.charts.math.IScaleConverter;

/**
 * Base class for all third party map providers (Google Maps, Bing, etc.)
 * 
 */
public abstract class ThirdPartyChartProvider extends AbstractChartProvider
{
	/**
	 * Chart requester settings (see ChartProviderSettings class)
	 */
	protected final ChartProviderSettings settings;

	public ThirdPartyChartProvider(ChartProviderSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public IScaleConverter getScaleConverter()
	{
		return settings.getScaleConverter();
	}

	@Override
	public String getName()
	{
		return settings.getName();
	}

	@Override
	public String getDescription()
	{
		return settings.getDescription();
	}

	@Override
	public EMapType getType()
	{
		return settings.getType();
	}

	@Override
	public ILayerManager getLayerManager()
	{
		// Third-party providers offer no layer selection, so callers must handle null.
		return null;
	}

	@Override
	public String getScreenLicense()
	{
		return settings.getScreenLicense();
	}

	@Override
	public String getPrintLicense()
	{
		return settings.getPrintLicense();
	}
	
	// converts the view state center latitude to degrees
	protected double getLat(IChartViewState chartViewState)
	{
		return chartViewState.getCenterLat() / CrtAux.GEO_1_DEG;
	}
	
	// wraps the view state center longitude into [-180, 180) and converts it to degrees
	protected double getLon(IChartViewState chartViewState)
	{
		return CrtAux.fmod_range(chartViewState.getCenterLon(),
				-CrtAux.GEO_180_DEG, CrtAux.GEO_180_DEG)
				/ CrtAux.GEO_1_DEG;
	}
	
	protected int getZoomLevel(IChartViewState chartViewState)
	{
		// The cast assumes the settings supply a ZoomLevelToScaleConverter; any other
		// IScaleConverter throws ClassCastException here.
		ZoomLevelToScaleConverter converter = 
				(ZoomLevelToScaleConverter) settings.getScaleConverter();
		return converter.scaleDenominatorToZoomLevel(chartViewState.getScale());
	}

	/**
	 * Only the first stream in the reply map becomes the image; an empty map makes next() throw
	 * NoSuchElementException.
	 */
	@Override
	protected IRasterChart processReply(IChartViewState chartViewState, 
 			Map<String, InputStream> requestResult)
	{
		// processing received image and building new chart
		InputStream inputStream = requestResult.values().iterator().next();

		IChartViewState newChartViewState = buildChartViewState(chartViewState);

		IRasterSingleImageChart rasterChart =
				chartFactory.createRasterSingleImageChart();
		
		rasterChart.setImage(inputStream,
				settings.getPreferredImageFormat(),
				newChartViewState);
		
		return rasterChart;
	}
	
	/**
	 * This method may be overridden by providers to set chart parameters
	 */
	protected IChartViewState buildChartViewState(IChartViewState requestedChartViewState)
	{
		CChartViewState newChartViewState = new CChartViewState();

		// Works on a new state object, so the requested view state is left unchanged.
		newChartViewState.assign(requestedChartViewState);
		// Recomputed after assign so the transform matches the copied parameters.
		newChartViewState.calculateTransform();

		return newChartViewState;
	}
}
