/*
 * Loads the user's chart-provider choice and each provider's user settings from the
 * "AutoLoaderSettings.ashx" handler, and saves them back. Construction triggers the load at once:
 * a non-empty reply holds two strings, the current provider name and a packed settings string.
 * Each packed entry is "name;;settings" and entries are joined by "|". Both loading and saving
 * walk `chartManager.getUsingProviders()`, matching providers by exact name.
 */
package tornado.charts.autoloaders;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class ChartManagerSettings
{
	private ChartManager chartManager;
	
	public ChartManagerSettings(ChartManager chartManager)
    {
        this.chartManager = chartManager;
        
        // Loading runs inside the constructor, so the manager must already list its providers.
        // `ServerUrl` is set by its initializer before this body runs.
        init();
	}

    private void init()
    {
        DataRequest req = DataRequest.createDataRequest(ServerUrl + "AutoLoaderSettings.ashx?Command=Load");

        try
        {
            // An empty reply leaves the manager's current provider unchanged.
            if(req.getDataSize() != 0)
            {
                read(req.createInputStream());
            }
        }
        catch (IOException e)
        {
            // A read failure is only printed, and no provider is set.
            e.printStackTrace();
        }
    }

    public void save()
    {
        // For providers A and B with settings x and y, this gives "A;;x|B;;y|", with a trailing
        // separator.
        String chartProviderSettingsParam = buildChartProviderSettingsUrlParam();

        String reqStr = String.format("%s?&Command=Save&CurrentChartProvider=%s&ChartProvidersSetting=%s",
        		ServerUrl + "AutoLoaderSettings.ashx", 
        		chartManager.getCurrentChartProvider().getName(),
        		chartProviderSettingsParam);

        // The returned request object is discarded.
        DataRequest.createDataRequest(reqStr);
    }

    private final String ServerUrl = "udata/";
    
    private void read(InputStream in) throws IOException
    {
        // The read order must match the stored order: provider name first, then the packed
        // settings.
        String chartType = BinaryReader.readString(in);
        String chartProvidersSettings = BinaryReader.readString(in);
        
        // Settings are applied to every known provider before the current provider is chosen.
        if(chartProvidersSettings != null && chartProvidersSettings.length() != 0)
            readChartProviderSettings(chartProvidersSettings);

        IChartProvider chartProvider = getChartProviderByName(chartType);

        if(chartProvider != null)
            chartManager.setProvider(chartProvider);
        else
        {
            System.err.print("Unknown chart provider. The provider number 0 will be used.\r\n");
            chartManager.setProvider(0);
        }
    }

    /**
     * Returns the first provider whose name equals `managerName`, or null when none matches, which
     * includes a null name.
     */
    private IChartProvider getChartProviderByName(String managerName)
    {
    	for(IChartProvider provider: chartManager.getUsingProviders())
    	{
    		if(provider.getName().equals(managerName))
    		{
    			return provider;
    		}
    	}
    	
    	return null;
    }
    
    private void readChartProviderSettings(String settings) throws IOException
    {
        // `split` takes a regex, so the pipe is escaped. The trailing "|" written by `save`
        // produces no empty final entry, because `split` drops trailing empty strings.
        String[] list = settings.split("\\|");
        for (String s : list)
        {
            String[] tokens = s.split(";;");
            // An entry without exactly one ";;" is ignored. For example, "A;;" splits to just
            // ["A"], so a provider with empty settings is skipped.
            if (tokens.length == 2)
            {
                String chartProviderName = tokens[0];
                String chartProviderSettings = tokens[1];
                IChartProvider chartProvider = getChartProviderByName(chartProviderName);

                if(chartProvider == null)
                {
                    System.err.print("Unknown chart provider. The settings of the provider will be skipped.\r\n");
                }
                else
                {
                	// A parse failure in one provider does not stop the remaining entries from
                	// being applied.
                	try
                	{
                        chartProvider.setUserSettings(chartProviderSettings);
                	}
                	catch(Exception e)
                	{
                		String message = String.format("Could not parse %s provider settings. The settings of the provider will be skipped.\r\n",
                				chartProvider.getName()); 
                		System.err.print(message);
                	}
                }
            }
        }
    }

    private String buildChartProviderSettingsUrlParam()
    {
        String builder = "";

        for (IChartProvider chartProvider : chartManager.getUsingProviders())
        {
            builder += chartProvider.getName() + ";;" + chartProvider.getUserSettings() + "|";
        }

        return builder;
    }
}
