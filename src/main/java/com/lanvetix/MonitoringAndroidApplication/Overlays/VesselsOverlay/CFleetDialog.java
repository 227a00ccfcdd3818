/*
 * Shows a titled list of actions loaded from a string-array resource, and runs the static Urls
 * call that matches the tapped row.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import tornado.Urls.Urls;

class CFleetDialog extends CAlertDialog
{

	@Override
	protected void build(AlertDialog.Builder builder) {
		final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.vessels_fleet_options, 
				android.R.layout.select_dialog_item);

		builder.setTitle(R.string.vessels_pick_a_action_dlg_title);

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			/**
			 * On click.
			 * @param dialog the dialog
			 * @param item the item
			 */
			public void onClick(DialogInterface dialog, int item) {
				switch (item){
				// Row indices follow the order of entries in R.array.vessels_fleet_options, so
				// reordering that array changes which action each row runs.
				case 0:
					Urls.showFleetReport();
					break;
				case 1:
					Urls.downloadCannedMessagesDictionary();
					break;
				// Any row past index 1 does nothing.
				default:
					break;
				}
			}
		});
	}

}
