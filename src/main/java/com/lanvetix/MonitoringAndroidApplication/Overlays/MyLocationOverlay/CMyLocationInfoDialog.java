/*
 * Shows a device location's coordinates, timestamp, accuracy and provider in a dialog. The layout
 * is inflated first, then each value label is looked up and filled from the Location passed to the
 * constructor.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.MyLocationOverlay;

import android.location.Location;
import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.Common.Converter;
import com.lanvetix.MonitoringAndroidApplication.Common.Formatter;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CDialog;

public class CMyLocationInfoDialog extends CDialog {
	
	public CMyLocationInfoDialog(Location location) {
		// The content view must be set before the findViewById lookups below, so that they have
		// views to find.
		setContentView(R.layout.scrollview_my_location_info);

		// With a null location the title is never set, and the labels keep whatever the layout
		// gives them.
		if (location != null) {
			// Accuracy is formatted to two decimals in the default locale, so 3.456 becomes "3.46
			// m" (or "3,46 m" in a comma locale). The time is passed on as the epoch milliseconds
			// from getTime.
			setTitle(R.string.my_location_location_dlg_title);
			((TextView)findViewById(R.id.my_location_location_value_label_location_info_dlg))
					.setText(Converter.location2GPOINT(location).format());
			((TextView)findViewById(R.id.my_location_datetime_value_label_location_info_dlg))
					.setText(Formatter.formatDateTime(location.getTime()));
			((TextView)findViewById(R.id.my_location_accuracy_value_label_location_info_dlg))
					.setText(String.format("%.2f m", location.getAccuracy()));
			((TextView)findViewById(R.id.my_location_provider_value_label_location_info_dlg))
					.setText(location.getProvider());
		}
	}
	
}
