/*
 * Turns a chart view state into a raster chart by fetching one input stream per URL that a
 * subclass generates, then handing the URL-to-stream map back to the subclass's processReply.
 * requestSync does this on the calling thread. requestAsync records the view state, tells
 * observers a request is starting and passes the URL list to DataRequest. The inner listener then
 * calls processReply with the recorded state and reports either the chart or the exception to
 * every attached observer. User settings pass through final wrappers that log and swallow
 * exceptions from the overridable hooks.
 */
package tornado.charts.autoloaders;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterChartFactory;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.DataRequestor.RequestParameters;

public abstract class AbstractChartProvider implements IChartProvider
{
	/**
	 * Assigned through setRasterChartFactory and left for subclasses to use, since nothing in this
	 * class reads it.
	 */
	protected IRasterChartFactory chartFactory;
	/**
	 * Written by each requestAsync call and read when an async reply arrives, so a reply is
	 * processed against the view state of the latest requestAsync call.
	 */
	private IChartViewState requestedChartViewState;

	/**
	 * Vector accepts duplicates, so an observer attached twice is notified twice, and detach
	 * removes only one occurrence.
	 */
	private final Vector<IChartRequesterObserver> observerList = new Vector<IChartRequesterObserver>();
	
	/**
	 * One listener instance serves every async request this provider starts.
	 */
	private final CMultipleAsyncRequestListener multipleAsyncRequestListener = new CMultipleAsyncRequestListener();
	
	@Override
	public final void setUserSettings(String settings)
	{
		// An exception from the subclass hook is printed to stderr and dropped, so a bad settings
		// string never reaches the caller.
		try
    	{
			setUserSettingsInternal(settings);
    	}
    	catch (Exception ex)
    	{
			System.err.println(String.format("Exception occured while reading user settings for %s: %s", getClass(), ex.getMessage()));
    	}
	}
	
	/**
	 * By default the string is ignored; subclasses override this to parse their own format.
	 */
	protected void setUserSettingsInternal(String settings)
	{
		
	}
	
	@Override
	public final String getUserSettings()
	{
		String result;
    	try
    	{
    		result = getUserSettingsInternal();
    	}
    	catch (Exception ex)
    	{
    		System.err.println(String.format("Exception occured while writing user settings for %s: %s", getClass(), ex.getMessage()));
    		// On failure the caller gets an empty string instead of an exception.
    		result = "";
    	}

    	return result;
	}
	
	protected String getUserSettingsInternal()
	{
		return "";
	}
	
	@Override
	public void setRasterChartFactory(IRasterChartFactory chartFactory)
	{
		this.chartFactory = chartFactory;
	}

	@Override
	public IRasterChart requestSync(IChartViewState chartViewState)
	{
    	try
    	{
			return requestSyncInternal(chartViewState);
    	}
    	catch(Exception e)
    	{
    		// Checked and unchecked failures alike surface as a RuntimeException wrapping the
    		// original.
    		throw new RuntimeException(e);
    	}
	}
	
	public IRasterChart requestSyncInternal(IChartViewState chartViewState)
	{
		List<String> requests = generateRequest(chartViewState);
		// Keys are URLs, so if generateRequest yields the same URL twice, the later stream
		// replaces the earlier one in the map.
		Map<String, InputStream> results = new HashMap<String, InputStream>(requests.size());

		for(String url : requests)
		{
			System.out.format("Requesting url [%s]\r\n", url);
			DataRequest dataRequest = DataRequest.createDataRequest(url, getRequestParameters()); 
			InputStream inputStream = dataRequest.createInputStream();
			
			results.put(url, inputStream);
		}

		return processReply(chartViewState, results);
	}
	
	@Override
	public void requestAsync(IChartViewState chartViewState) {
		try
    	{
			requestAsyncInternal(chartViewState);
    	}
    	catch(Exception ex)
    	{
			// Failures while starting the request are not thrown. Observers receive them as a
			// completion carrying the exception.
			notifyOnFailedAsyncRequest(ex);
    	}

	}

	@Override
	public void cancelAsync() {
		// Calls a static DataRequest method with no argument identifying this provider.
		DataRequest.cancelMultipleAsyncDataRequest();
	}
	
	private void requestAsyncInternal(IChartViewState chartViewState)
	{
		// Stored first so the listener can pass it to processReply when the reply arrives.
		requestedChartViewState = chartViewState;

		List<String> requests = generateRequest(chartViewState);
        System.out.format("Sending new async chart request, %d image(s) to be requested\r\n", requests.size());

        // Observers are notified before the request is handed to DataRequest, so
        // onBeforeAsyncRequest comes ahead of that request's completion callback.
        notifyOnBeforeAsyncRequest();
        DataRequest.createMultipleAsyncDataRequest(generateRequest(chartViewState), multipleAsyncRequestListener, getRequestParameters());
	}
	
	/**
	 * Used by both the sync and async paths; the default builds a fresh RequestParameters on each
	 * call.
	 */
	protected RequestParameters getRequestParameters()
	{
		return new RequestParameters();
	}
	
	@Override
	public boolean isRequestProcessing() {
		return DataRequest.isMultipleAsyncDataRequestProcessing();
	}

	@Override
	public String getScreenLicense()
	{
		// Null means no license text; subclasses override this to supply one.
		return null;
	}
	
	@Override
	public String getPrintLicense()
	{
		return null;
	}
	
	@Override
	public void attach(IChartRequesterObserver observer) {
		observerList.add(observer);		
	}

	@Override
	public void detach(IChartRequesterObserver observer) {
		observerList.remove(observer);
	}
	
	private void notifyOnBeforeAsyncRequest()
	{
		for (IChartRequesterObserver observer : observerList)
		{
			observer.onBeforeAsyncRequest();
		}
	}
	
	private void notifyOnCompletedAsyncRequest(IRasterChart rasterChart)
	{
		for (IChartRequesterObserver observer : observerList)
		{
			// Each observer gets its own event-args object wrapping the same chart.
			observer.onAsyncRequestCompleted(new AsyncCompletedEventArgs<IRasterChart>(rasterChart));
		}
	}
	
	private void notifyOnFailedAsyncRequest(Exception ex)
	{
		for (IChartRequesterObserver observer : observerList)
		{
			observer.onAsyncRequestCompleted(new AsyncCompletedEventArgs<IRasterChart>(ex));
		}
	}	
	
	/**
	 * Must return the URLs to fetch for the view state; the same list drives both request paths.
	 */
	protected abstract List<String> generateRequest(IChartViewState chartViewState);
	protected abstract IRasterChart processReply(IChartViewState chartViewState, Map<String, InputStream> results);

	private class CMultipleAsyncRequestListener implements IAsyncRequestListenerEx<Map<String, InputStream>> {

		@Override
		public void onAsyncRequestCompleted(AsyncCompletedEventArgs<Map<String, InputStream>> asyncCompletedEventArgs) {
			try
			{
				Map<String, InputStream> result = asyncCompletedEventArgs.getResult();
				
				System.out.println("Request result received");

				// The view state comes from the field, not from the event args.
				IRasterChart rasterChart = processReply(requestedChartViewState, result);
				notifyOnCompletedAsyncRequest(rasterChart);
			}
			catch(Exception ex)
			{
				System.err.println(String.format("Request failed: %s", ex.getMessage()));
				// Processing failures are logged and forwarded to observers as a failed
				// completion, so they do not propagate out of the listener.
				notifyOnFailedAsyncRequest(ex);
				
				ex.printStackTrace();
			}
		}
	}
}
