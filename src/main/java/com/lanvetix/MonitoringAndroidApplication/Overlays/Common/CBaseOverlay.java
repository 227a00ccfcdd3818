/*
 * Base class for chart overlays managed as BaseManagerUI. Subclasses must handle requests for
 * settings and refreshes. The menu, click, startup and shutdown hooks do nothing by default, and
 * the settings view is reported as unavailable unless overridden.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.Common;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvetix.MonitoringAndroidApplication.CAppController;

import tornado.charts.math.SPOINT;
import tornado.ui.managers.BaseManagerUI;

public abstract class CBaseOverlay extends BaseManagerUI
{
	public abstract void requestOverlaySettings();
	public abstract void requestRefresh();
	
	public void requestPrepareOptionsMenu(Menu menu) 
	{
		
	}

	public boolean isViewSettingsAvailable()
	{
		return false;
	}

	public void handleOptionsMenuSelected(MenuItem item)
	{
		
	}

	public void Startup()
	{
		
	}
	
	public void Shutdown() 
	{
		
	}
	
	public void handleOverlayClick(SPOINT aChartCoord) 
	{
		
	}
	
	public Context getContext()
	{
		// The context comes from the CAppController singleton, so overlays that do not override
		// this share one application-wide context.
		return CAppController.getInstance().getContext();
	}
}
