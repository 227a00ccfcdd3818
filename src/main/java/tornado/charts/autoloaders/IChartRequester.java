package tornado.charts.autoloaders;

import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;

/***
 * The interface of the chart requester
 *
 */
public interface IChartRequester
{
	/**
	 * Makes the synchronous chart request (the method blocks until the operation
	 * is completed), based only on the request parameters and the
	 * specified state of the chart view.
	 * 
	 * @param chartViewState
	 *            State of the chart view
	 * @return Reference to the newly created chart
	 */
	IRasterChart requestSync(IChartViewState chartViewState);

	/**
	 * Initiates asynchronous chart request
	 * 
	 * @param chartViewState
	 *            State of chart view
	 */
	void requestAsync(IChartViewState chartViewState);

	/**
	 * Cancels currently processing request
	 */
	void cancelAsync();
	
	/**
	 * Register new observer (listener)
	 * 
	 * @param listener Chart requester observer
	 */
	void attach(IChartRequesterObserver listener);

	/**
	 * Detach particular observer
	 * 
	 * @param listener The observer to remove from attached observers list
	 */
	void detach(IChartRequesterObserver listener);
	
	/**
	 * Get request execution state
	 * 
	 * @return true if the request is processing, false otherwise (idle)
	 */
	boolean isRequestProcessing();
}
