/*
 * Connects the chart panel and the overlay service manager by registering itself as the panel's
 * user-action listener and as a service observer. Menu items for refresh, overlays, chart type,
 * view settings and chart layers map to fixed actions. Any other item, chart clicks, menu
 * preparation and the settings and refresh requests go to the active overlay when one exists.
 * Activating a service calls its activateUI; stop shuts the service manager down and destroy
 * destroys it, while start does nothing.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.Common;

import android.view.Menu;
import android.view.MenuItem;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.CChartPanel;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.OnChartUserActionListener;

import tornado.charts.math.SPOINT;
import tornado.ui.managers.IServiceManagerObserver;
import tornado.ui.managers.ServiceManager;

public class COverlayManager implements IServiceManagerObserver<CBaseOverlay>, OnChartUserActionListener
{
	/**
	 * The constructor is private, so every instance comes from this factory with both
	 * registrations done.
	 */
	public static COverlayManager create(ServiceManager<CBaseOverlay> aServiceManager, CChartPanel aChartPanel)
	{
		return new COverlayManager(aServiceManager, aChartPanel);
	}

	private final ServiceManager<CBaseOverlay> serviceManager;
	private final CChartPanel chartPanel;

	private COverlayManager(ServiceManager<CBaseOverlay> aServiceManager, CChartPanel aChartPanel)
	{
		serviceManager = aServiceManager;
		chartPanel = aChartPanel;
		chartPanel.setOnChartViewUserActionListener(this);
		serviceManager.attach(this);
	}
	
	public boolean onOptionsItemSelected(MenuItem aItem) 
	{
	    switch (aItem.getItemId()) 
	    {
	       	case R.id.refresh_menu:
	       		onRefreshPressed();
	       		break;
	       		
	       	case R.id.overlay_menu:
		        onOverlaysPressed();
		        break;
		        
		    case R.id.chart_type_menu:
		        onChartPressed();
		        break;

		    case R.id.view_settings_menu:
		    	onOverlaySettingsPressed();
		    	break;
		    	
		    case R.id.chart_layers_menu:
		    	onChartSettingsPressed();
		    	break;

			default:
				onOverlayOptionItemSelected(aItem);
		}
	    
	    // Returns true for every item, including items passed on to the active overlay and items
	    // dropped because no overlay is active.
	    return true;
    }
	
	public void destroy()
	{
		serviceManager.destroy();
	}
	
	public void start()
	{
		
	}
	
	public void stop()
	{
		serviceManager.shutdown();
	}

	@Override
	public void onDestroy()
	{

	}

	@Override
	public void onStartup()
	{

	}

	@Override
	public void onShutdown()
	{

	}

	@Override
	public void onServiceActivated(CBaseOverlay overlay)
	{
		overlay.activateUI();
	}

	@Override
	public void onServiceAdded(String serviceName)
	{

	}

	@Override
	public void onServiceRemoved(String serviceName)
	{

	}

	public void onPrepareOptionsMenu(Menu menu)
	{
		CBaseOverlay ActiveOverlay = serviceManager.getActiveService();
		// Menu preparation is left to the active overlay; when there is none, this method does not
		// touch the menu.
		if(ActiveOverlay != null) ActiveOverlay.requestPrepareOptionsMenu(menu);	
	}

	private void onOverlaySettingsPressed() 
	{
		CBaseOverlay ActiveOverlay = serviceManager.getActiveService();
		if(ActiveOverlay != null) ActiveOverlay.requestOverlaySettings();
	}

	private void onRefreshPressed()
	{
		CBaseOverlay ActiveOverlay = serviceManager.getActiveService();
		if(ActiveOverlay != null) ActiveOverlay.requestRefresh();
	}
	
	private void onOverlayOptionItemSelected(MenuItem aItem)
	{
		CBaseOverlay ActiveOverlay = serviceManager.getActiveService();
		if(ActiveOverlay != null) 
		{
			ActiveOverlay.handleOptionsMenuSelected(aItem);
		}
	}

	@Override
	public void onChartClick(SPOINT aChartCoord) 
	{
		CBaseOverlay ActiveOverlay = serviceManager.getActiveService();
		if(ActiveOverlay != null) {
			ActiveOverlay.handleOverlayClick(aChartCoord);
		}
	}

	public boolean isViewSettingsAvailable()
	{
		CBaseOverlay ActiveOverlay = serviceManager.getActiveService();
		// Returns false when no overlay is active, so callers treat view settings as unavailable.
		return ActiveOverlay != null && ActiveOverlay.isViewSettingsAvailable();	
	}
	
    private void onOverlaysPressed() 
    {
    	// The chart panel is passed where the dialog expects an ICrtView of Canvas, so it is the
    	// view the dialog updates after a choice.
    	COverlayChoiceDialog dialog = new COverlayChoiceDialog(serviceManager, chartPanel);
    	dialog.show();
    }
	
	private void onChartPressed()
	{
		CChartTypeChoiceDialog dialog = new CChartTypeChoiceDialog(chartPanel);
		dialog.show();
	}

	private void onChartSettingsPressed()
	{
		CChartSettingChoiceDialog dialog = new CChartSettingChoiceDialog(chartPanel);
		dialog.show();
	}
}
