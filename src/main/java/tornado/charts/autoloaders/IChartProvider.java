package tornado.charts.autoloaders;

import tornado.charts.chart.IRasterChartFactory;
import tornado.charts.math.IScaleConverter;

/**
 * Chart provider encapsulates chart requester along with chart layer manager
 * and some additional attributes
 */
public interface IChartProvider
extends IChartRequester
{
	/**
	 * get provider scale converter for zoom (scale denominator) - to -
	 * internal_sequential_number_of_scale conversions
	 * 
	 * @return Chart scale converter
	 */
	IScaleConverter getScaleConverter();
	
	/**
	 * get provider name as identifier
	 * 
	 * @return Provider name ascii identifier
	 */
	String getName();
	
	/**
	 * get provider description
	 * 
	 * @return Provider description
	 */
	String getDescription();

	/**
	 * get provider map type
	 * 
	 * @return Provider map type
	 */
	EMapType getType();
	
	/**
	 * get provider layer manager
	 * 
	 * @return Layer manager, if applied to this provider, null otherwise
	 */
	ILayerManager getLayerManager();

	/**
	 * Get provider license data for screen media type
	 * 
	 * @return license data
	 */
	String getScreenLicense();
	
	/**
	 * Get provider license data for printing media type
	 * 
	 * @return license data
	 */
	String getPrintLicense();
	
	/**
	 * Set provider chart factory
	 * 
	 * @param chartFactory
	 */
	void setRasterChartFactory(IRasterChartFactory chartFactory);
	
	/**
	 * Set provider settings
	 * 
	 * @param settings User settings
	 */
	void setUserSettings(String settings);
	
	/**
	 * Get provider settings
	 * 
	 * @return Provider settings
	 */
	String getUserSettings();
}
