/*
 * Shows a dialog with a single checkbox bound to the test overlay's loading-info flag. The box's
 * initial state is read from the settings when the dialog is built, and each toggle writes
 * straight back to the settings. That write notifies their listeners at once, so build adds no
 * buttons.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.TestOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

public class CTestOverlayViewSettingsDialog extends CAlertDialog {

	private CTestOverlayViewSettings testOverlayViewSettings;

	public CTestOverlayViewSettingsDialog(CTestOverlayViewSettings testOverlayViewSettings) {
		this.testOverlayViewSettings = testOverlayViewSettings;
	}

	@Override
	protected void build(AlertDialog.Builder builder) {
		CharSequence[] items = { getContext().getString(R.string.test_options_show_verbose_information) };
		boolean[] checkedItems = { testOverlayViewSettings.isDrawLoadingInfo() };

		builder.setTitle(R.string.test_pick_a_view_settings_dlg_title);
		builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				switch (which) {
				// Index 0 is the only item, matching its position in the items array.
				case 0:
					testOverlayViewSettings.setDrawLoadingInfo(isChecked);
					break;
				}
			}
		});

	}

}
