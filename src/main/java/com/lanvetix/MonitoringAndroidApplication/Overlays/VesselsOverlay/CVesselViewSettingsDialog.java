/*
 * Shows check boxes for how vessels are drawn, ticked from the current settings object, and writes
 * each toggle back to that object as soon as it is clicked. The names resource, the boolean array
 * and the switch have to list the same five options in the same order.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import tornado.Vessels.IVesselServiceSettings;

/**
 * Settings of vessel representation dialog
 */
class CVesselViewSettingsDialog extends CAlertDialog
{
	/**
	 * This object is changed directly on every click, so there is no step that applies or cancels
	 * the changes as a whole.
	 */
	private final IVesselServiceSettings settings;

	CVesselViewSettingsDialog(IVesselServiceSettings settings)
	{
        this.settings = settings;
	}

	@Override
	protected void build(AlertDialog.Builder builder) {
		String[] itemNames = getContext().getResources().getStringArray(R.array.vessels_overlay_settings);
		// Positions 0 to 4 here set the starting tick of rows 0 to 4 in itemNames.
		boolean[] chosenItems = new boolean[] {settings.isViewName(), settings.isVessCourse(),
			settings.isVectorSpeed(), settings.isTrackDirect(), settings.isTrackGC()};
		
		//set dialog title
		builder.setTitle(R.string.vessels_pick_a_view_settings_dlg_title);
		//set multichoice item with check box
		builder.setMultiChoiceItems(itemNames, chosenItems,
				new DialogInterface.OnMultiChoiceClickListener() {
					/**
					 * On click.
					 * @param dialogInterface the dialog interface
					 * @param item the item
					 * @param isChecked the is checked
					 */
					public void onClick(DialogInterface dialogInterface, int item, boolean isChecked) {
						// The item is the row's position in itemNames: ticking row 2 calls
						// setVectorSpeed(true), and unticking it calls setVectorSpeed(false).
						switch(item){
							case 0:
								settings.setViewName(isChecked);
								break;
							case 1:
								settings.setVessCourse(isChecked);
								break;
							case 2:
								settings.setVectorSpeed(isChecked);
								break;
							case 3:
								settings.setTrackDirect(isChecked);
								break;
							case 4:
								settings.setTrackGC(isChecked);
								break;
							// A row past index 4 changes no setting.
							default:
								break;
						}
					}
				});
	}

}
