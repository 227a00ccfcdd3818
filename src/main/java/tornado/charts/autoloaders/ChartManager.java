/*
 * Builds a list of chart providers from a pipe-separated type string, keeps one of them current
 * and forwards every request, cancel and status query to it. The manager observes only the current
 * provider and rebroadcasts its before and completed events to its own observers. Switching
 * providers therefore moves that subscription and also replaces the static scale converter in
 * CStdScales.
 */
package tornado.charts.autoloaders;

import java.util.Vector;

import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterChartFactory;
import tornado.charts.math.CStdScales;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;

public class ChartManager implements IChartManager, IChartRequesterObserver
{
	/**
	 * Used when the constructor receives a null or empty type string.
	 */
	public static final String DefaultCharts = "TRS|DCW";

	private IChartProvider currentProvider;
	
	private Vector<IChartProvider> chartProviders = new Vector<IChartProvider>();
	private final Vector<IChartRequesterObserver> observerList = new Vector<IChartRequesterObserver>();
	
    private IChartProviderFactory chartProviderFactory;
	private IRasterChartFactory rasterChartFactory;

	private ChartManagerSettings chartManagerSettings;

	public ChartManager(String chartTypes, IChartProviderFactory chartProviderFactory, IRasterChartFactory rasterChartFactory)
	{
        this.chartProviderFactory = chartProviderFactory;
		this.rasterChartFactory = rasterChartFactory;
		// build uses both factories, so they must be assigned before it runs.
		this.chartProviders = build(chartTypes);
		// If no type yields a provider the vector is empty and elementAt(0) throws.
		setProvider(chartProviders.elementAt(0));
		// Created last, once a current provider exists.
		this.chartManagerSettings = new ChartManagerSettings(this);		
	}

	/**
	 * Hook called before every request; here it does nothing, so requests go to whichever provider
	 * is current.
	 */
	protected void setBestChartProvider(IChartViewState crtViewState)
	{

	}


	public Vector<IChartProvider> getUsingProviders()
	{
		return chartProviders;
	}
	
	public IChartProvider getCurrentChartProvider()
	{
		return currentProvider;
	}

	public void setProvider(IChartProvider chartProvider)
	{
		// Detaching first stops events from the old provider from reaching this manager's
		// observers.
		if(currentProvider != null)
		{
			currentProvider.detach(this);
		}
		
		chartProvider.attach(this);
		currentProvider = chartProvider ;
		
		// Points the static scale converter at the new provider's converter.
		CStdScales.setScaleConverter(currentProvider.getScaleConverter());
	}
	
	public void setProvider(int typeNum)
	{
		// Indices at or past the end are ignored; a negative index is not checked, so Vector.get
		// throws.
		if(typeNum < chartProviders.size())
			setProvider(chartProviders.get(typeNum));
	}
	
    protected void setProvider(String type)
    {
    	for(IChartProvider chartProvider: chartProviders)
    	{
    		// The first provider whose name matches wins; if nothing matches, the current provider
    		// stays unchanged.
    		if(chartProvider.getName().equals(type))
    		{
    			setProvider(chartProvider);
    			break;
    		}
    	}	
    }

	public int getCurrentLayerTypeNum()
	{
		for(int i=0; i<chartProviders.size(); i++)
		{
			// Identity comparison; the method returns -1 only when the current provider is not in
			// the list.
			if(chartProviders.elementAt(i) == currentProvider)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	@Override
	public IRasterChart requestSync(IChartViewState chartViewState)
	{
		setBestChartProvider(chartViewState);
		return currentProvider.requestSync(chartViewState);
	}

	@Override
	public void requestAsync(IChartViewState chartViewState)
	{
		setBestChartProvider(chartViewState);
		currentProvider.requestAsync(chartViewState);
	}

	@Override
	public void cancelAsync()
	{
		currentProvider.cancelAsync();
	}

	@Override
	public boolean isRequestProcessing()
	{
		return currentProvider.isRequestProcessing();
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
	
	@Override
	public void onBeforeAsyncRequest()
	{
		for(IChartRequesterObserver observer: observerList)
		{
			observer.onBeforeAsyncRequest();
		}
	}
	
	@Override
	public void onAsyncRequestCompleted(AsyncCompletedEventArgs<IRasterChart> asyncCompletedEventArgs)
	{
		for(IChartRequesterObserver observer: observerList)
		{
			observer.onAsyncRequestCompleted(asyncCompletedEventArgs);
		}
	}
	
	public void saveSettings()
	{
		chartManagerSettings.save();
	}
	
	private Vector<IChartProvider> build(String preferredTypesOfChart)
    {
        Vector<IChartProvider> layersSet;
        // Null or empty input falls back to DefaultCharts by recursing once.
        if(preferredTypesOfChart == null || preferredTypesOfChart.length() == 0)
        {
            layersSet = build(DefaultCharts);
        }
        else
        {
            layersSet = new Vector<IChartProvider>();
            // split takes a regex, so the pipe is escaped; "TRS|DCW" yields TRS and DCW, each
            // passed to the factory.
            String[] chartTypes = preferredTypesOfChart.split("\\|");
            for (String chartType : chartTypes)
            {
            	IChartProvider chartProvider = chartProviderFactory.create(chartType);
            	// Types the factory returns null for are skipped, so the list can be shorter than
            	// the type string.
            	if(chartProvider != null)
            	{
            		chartProvider.setRasterChartFactory(rasterChartFactory);
                	layersSet.add(chartProvider);
            	}
            }
        }

        return layersSet;
    }
}
