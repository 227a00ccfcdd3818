/*
 * Dialog that lets the user pick a chart type from the chart manager's providers in use. It lists
 * each provider's description and preselects the manager's current layer type number. A tap
 * switches the provider by list position and asks the panel to update the chart.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.Common;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.CChartPanel;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import java.util.Vector;

import tornado.charts.autoloaders.ChartManager;
import tornado.charts.autoloaders.IChartProvider;

public class CChartTypeChoiceDialog extends CAlertDialog
{
	private CChartPanel chartPanel;

	CChartTypeChoiceDialog(CChartPanel chartPanel)
	{
		this.chartPanel = chartPanel;
	}

	@Override
	protected void build(AlertDialog.Builder builder)
	{
		Vector<IChartProvider> autoloaders = chartPanel.getChartManager().getUsingProviders();
		
		final String[] chartTypeNames = new String[autoloaders.size()];
		for(int i = 0; i < chartTypeNames.length; i++) 
		{
			chartTypeNames[i] = autoloaders.get(i).getDescription();
		}

		builder.setTitle(R.string.chart_pick_chart_type_dlg_title);

		// The cast to ChartManager is needed for getCurrentLayerTypeNum and setProvider, and it
		// throws ClassCastException if the panel returns another manager type.
		final ChartManager manager = (ChartManager) chartPanel.getChartManager();
        builder.setSingleChoiceItems(
        		chartTypeNames, 
        		manager.getCurrentLayerTypeNum(),
    			new DialogInterface.OnClickListener() {
    				
    				@Override
    				public void onClick(DialogInterface dialog, int item) 
    				{ 
    					// The tapped position follows the same order as getUsingProviders, so item
    					// 2 selects the third listed provider.
    					manager.setProvider(item);
    					chartPanel.updateChart();
    				}
    			});
	}

}
