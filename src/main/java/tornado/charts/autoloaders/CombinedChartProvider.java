/*
 * A Geo chart provider that draws a Belrinix chart on top of an OpenStreet tile chart. User
 * settings, layers and the raster factory are handled by the Belrinix provider, while scale
 * conversion and license texts come from the tile provider. `requestAsync` first notifies
 * observers on the caller's thread, then queues work on one background thread. That work fetches
 * both charts synchronously, overlays them and reports the outcome through
 * `onAsyncRequestCompleted`. Synchronous requests are not supported and throw.
 */
package tornado.charts.autoloaders;

import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tornado.charts.autoloaders.tiles.OpenStreetTileChartProvider;
import tornado.charts.autoloaders.belrinix.BelrinixChartProvider;
import tornado.charts.autoloaders.belrinix.BelrinixZoomLevelTRSChartProvider;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterChartFactory;
import tornado.charts.math.IScaleConverter;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;

public class CombinedChartProvider
	implements IChartProvider
{
	/**
	 * Held as the concrete class so that `getBelrinixChartProvider` can return it.
	 */
	private final BelrinixZoomLevelTRSChartProvider belrinixChartProvider = new BelrinixZoomLevelTRSChartProvider();
	private final IChartProvider underlyingChartProvider = new OpenStreetTileChartProvider();

	/**
	 * Observers are read from both the caller's thread and the worker thread; `Vector`
	 * synchronizes each add, remove and iteration step.
	 */
	private final Vector<IChartRequesterObserver> observerList = new Vector<IChartRequesterObserver>();
	/**
	 * A single worker thread runs queued requests one at a time, in submission order.
	 */
	private final Executor executor = Executors.newSingleThreadExecutor();

	/**
	 * Set and cleared only on the worker thread, and read by `isRequestProcessing`.
	 */
	private boolean isRequestProcessing = false;

	public BelrinixChartProvider getBelrinixChartProvider()
	{
		return belrinixChartProvider;
	}

	@Override
	public String getName()
	{
		return "Combined";
	}

	@Override
	public EMapType getType()
	{
		return EMapType.Geo;
	}

	@Override
	public String getDescription()
	{
		return "Combined";
	}

	@Override
	public IScaleConverter getScaleConverter()
	{
		return underlyingChartProvider.getScaleConverter();
	}

	@Override
	public ILayerManager getLayerManager()
	{
		return belrinixChartProvider.getLayerManager();
	}

	@Override
	public void setUserSettings(String settings)
	{
		belrinixChartProvider.setUserSettings(settings);
	}

	@Override
	public String getUserSettings()
	{
		return belrinixChartProvider.getUserSettings();
	}

	@Override
	public void setRasterChartFactory(IRasterChartFactory rasterChartFactory)
	{
		// Both sub-providers receive the same factory.
		belrinixChartProvider.setRasterChartFactory(rasterChartFactory);
		underlyingChartProvider.setRasterChartFactory(rasterChartFactory);
	}

	@Override
	public String getScreenLicense()
	{
		return underlyingChartProvider.getScreenLicense();
	}

	@Override
	public String getPrintLicense()
	{
		return underlyingChartProvider.getPrintLicense();
	}

	@Override
	public IRasterChart requestSync(IChartViewState chartViewState)
	{
		throw new RuntimeException("Operation is not implemented yet");
	}

	@Override
	public void requestAsync(final IChartViewState chartViewState)
	{
		notifyOnBeforeAsyncRequest();

		executor.execute(new Runnable() 
		{	
			@Override
			public void run()
			{
				try
				{
					isRequestProcessing = true;
					// The tile chart is fetched first. An exception from either fetch skips the
					// overlay, and observers receive the failure instead.
					IRasterChart underlyingChart = underlyingChartProvider.requestSync(chartViewState);
					IRasterChart belrinixChart = belrinixChartProvider.requestSync(chartViewState);

					// These RGB values are passed to `overlayWithTransparentColor` as the colour
					// key. The Belrinix chart, after the overlay, is the chart returned to
					// observers.
					int transparentR = 220; int transparentG = 212; int transparentB = 148;
					belrinixChart.overlayWithTransparentColor(underlyingChart, transparentR, transparentG, transparentB);

					notifyOnCompletedAsyncRequest(belrinixChart);
				}
				catch(Exception ex)
				{
					notifyOnFailedAsyncRequest(ex);
				}
				finally
				{
					// Cleared on both success and failure, so the flag never stays true after a
					// request ends.
					isRequestProcessing = false;	
				}
			}
		});
	}

	/**
	 * Requests that are already queued or running are not cancelled.
	 */
	@Override
	public void cancelAsync()
	{
		// nothing to do
	}

	@Override
	public boolean isRequestProcessing()
	{
		return isRequestProcessing;
	}

	@Override
	public void attach(IChartRequesterObserver observer)
	{
		observerList.add(observer);
	}

	@Override
	public void detach(IChartRequesterObserver observer)
	{
		observerList.remove(observer);
	}
	
	private void notifyOnBeforeAsyncRequest()
	{
		for(IChartRequesterObserver observer : observerList)
		{
			observer.onBeforeAsyncRequest();
		}
	}
	
	private void notifyOnCompletedAsyncRequest(IRasterChart rasterChart)
	{
		for(IChartRequesterObserver observer : observerList)
		{
			// Each observer gets its own event-args object wrapping the same chart.
			observer.onAsyncRequestCompleted(new AsyncCompletedEventArgs<IRasterChart>(rasterChart));
		}
	}

	private void notifyOnFailedAsyncRequest(Exception ex)
	{
		for(IChartRequesterObserver observer : observerList)
		{
			// Failures use the same callback as success; here the args carry the exception instead
			// of a chart.
			observer.onAsyncRequestCompleted(new AsyncCompletedEventArgs<IRasterChart>(ex));
		}
	}
}
