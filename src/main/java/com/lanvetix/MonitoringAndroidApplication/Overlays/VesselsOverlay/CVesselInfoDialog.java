/*
 * Shows read-only details of one vessel in a scrollable dialog. The constructor inflates the
 * layout and fills its labels right away, so the content reflects the vessel only as it was at
 * construction.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.Common.Formatter;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CDialog;

import tornado.Vessels.Vessel;
import tornado.charts.math.GPOINT;

public class CVesselInfoDialog extends CDialog
{

	/**
	 * Instantiates a new CVesselInfoDialog .
	 *
	 * @param vessel the vessel
	 */
	public CVesselInfoDialog(Vessel vessel)
	{
		// The content view has to be set before the findViewById lookups below, or they would not
		// find the labels.
		setContentView(R.layout.scrollview_vessel_info);

		// A null vessel leaves the title unset and every label showing its layout default.
		if(vessel != null)
		{
			setTitle(R.string.vessels_vessel_info_dlg_title);
			((TextView)findViewById(R.id.vessels_vessel_name_value_label_vessel_info_dlg)).setText(vessel.getName());

			// Position, course, speed and time are filled only together; the time is multiplied by
			// 1000L as a long, so 60 becomes 60000 without int overflow, and the course uses the
			// locale's decimal format, so 123.456 shows as 123.46 followed by the degree sign.
			if(vessel.hasPosition())
			{
				((TextView)findViewById(R.id.vessels_vessel_pos_value_label_vessel_info_dlg)).setText(vessel.getPosition().format());

				((TextView)findViewById(R.id.vessels_vessel_cog_value_label_vessel_info_dlg)).
				setText(String.format("%.2f%s", vessel.getCog(), GPOINT.getDegreeSymb()));

				((TextView)findViewById(R.id.vessels_vessel_sog_value_label_vessel_info_dlg)).
				setText(String.format("%.2f knots", vessel.getSog()));

				((TextView)findViewById(R.id.vessels_vessel_date_value_label_vessel_info_dlg)).
				setText(Formatter.formatDateTime(vessel.getPosDateTime() * 1000L));
			}
		}
	}

}
