/*
 * Asks whether to open the location settings. Yes starts the system screen for location sources.
 * No has a null listener, so it only closes the dialog, as Android does for any dialog button.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.MyLocationOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

/**
 * Offers the location settings when neither GPS nor network location is on
 */
class CGpsOrNetworkEnablingQuestionDialog extends CAlertDialog {
	@Override
	protected void build(AlertDialog.Builder builder) {
		builder.setMessage(R.string.my_location_enable_gps_or_network_question)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Started through the context from getContext; whether location gets
						// enabled is left to the user on that screen.
						getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton(R.string.no, null);
	}
}
