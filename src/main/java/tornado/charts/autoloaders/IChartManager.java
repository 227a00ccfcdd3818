/*
 * Adds provider-list access and current-provider selection to chart requesting.
 */
package tornado.charts.autoloaders;

import java.util.Vector;

public interface IChartManager extends IChartRequester
{
	IChartProvider getCurrentChartProvider();	
    Vector<IChartProvider> getUsingProviders();
    void setProvider(IChartProvider chartProvider);	
}
