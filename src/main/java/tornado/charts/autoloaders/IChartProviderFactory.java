package tornado.charts.autoloaders;

/**
 * The interface of chart provider factory
 */
public interface IChartProviderFactory
{
	/**
	 * Create a new chart provider
	 * 
	 * @param xmlSettings
	 *            Chart provider settings
	 * @return A new prepared chart provider
	 */
	IChartProvider create(String xmlSettings);
}
