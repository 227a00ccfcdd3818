/*
 * Shows a multi-choice dialog listing the layers of the chart panel's current chart provider, with
 * each item checked when its layer is enabled. Ticking or clearing an item enables or disables
 * that layer on the layer manager at once. The chart is redrawn only when Back is pressed, which
 * also dismisses the dialog.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.Common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.CChartPanel;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import tornado.charts.autoloaders.ILayerManager;

public class CChartSettingChoiceDialog extends CAlertDialog
{
	private CChartPanel chartPanel;

	public CChartSettingChoiceDialog(CChartPanel chartPanel)
	{
		this.chartPanel = chartPanel;
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		// The layer manager is resolved once when the dialog is built, and the click listener
		// keeps using that same instance.
		final ILayerManager layersManager = chartPanel.getChartManager().getCurrentChartProvider().getLayerManager();
		String[] layerNames = new String[layersManager.getCount()];
		boolean[] visibleLayers = new boolean[layersManager.getCount()];
		
		for(int i = 0; i < layerNames.length; i++)
		{
			layerNames[i] = layersManager.getLayerTitle(i);
			visibleLayers[i] = layersManager.getIsLayerEnabled(i);
		}

		builder.setTitle(R.string.chart_pick_a_visible_chart_layers_dlg_title);
		builder.setMultiChoiceItems(
				layerNames, 
				visibleLayers,
				new DialogInterface.OnMultiChoiceClickListener() {				
						@Override
						public void onClick(DialogInterface dlg, int layerNum, boolean visible) {
							layersManager.setIsLayerEnabled(layerNum, visible);
						}
					}
			);
	}

	@Override
	public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) 
	{
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
	    {
	    	chartPanel.updateChart();
	    	dlg.dismiss();
	    }
		
		// Returns false even after handling Back, so the key event is not reported as consumed.
		return false;
	}
}
