/*
 * Dialog listing every overlay service by UI name in the manager's iteration order, with the
 * active service preselected. Tapping an entry activates that service by its position and asks the
 * view to update its layer, passing null.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.Common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import tornado.charts.chart.ICrtView;
import tornado.ui.managers.IManagerUI;
import tornado.ui.managers.ServiceManager;

public class COverlayChoiceDialog extends CAlertDialog
{
	private ServiceManager<CBaseOverlay> serviceManager;
	private ICrtView<Canvas> crtView;
	
	public COverlayChoiceDialog(ServiceManager<CBaseOverlay> serviceManager, ICrtView<Canvas> crtView)
	{
		this.serviceManager = serviceManager;
		this.crtView = crtView;
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		// The array is sized from getServicesAmount and filled in getServices order, so position i
		// in the list is the index i later passed to setActive.
		String[] overlayTypeNames = new String[serviceManager.getServicesAmount()];
		int i = 0;
		for(IManagerUI service : serviceManager.getServices())
		overlayTypeNames[i++] = service.getUIName();

		builder.setTitle(R.string.chart_pick_a_overlay_dlg_title);
	
		builder.setSingleChoiceItems(
				overlayTypeNames, 
				serviceManager.getActiveServiceIndex(),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dlg, int item) 
					{
							serviceManager.setActive(item);
							crtView.updateLayer(null);
					}

				});
		
	}
}
