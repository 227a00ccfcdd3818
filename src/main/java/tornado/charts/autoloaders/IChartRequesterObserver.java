package tornado.charts.autoloaders;

import tornado.charts.chart.IRasterChart;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

/**
 * Listener to chart request execution events
 */
public interface IChartRequesterObserver extends IAsyncRequestListenerEx<IRasterChart>
{
	/**
	 * The method is executed when asynchronous request has been initiated
	 */
	void onBeforeAsyncRequest();
}
