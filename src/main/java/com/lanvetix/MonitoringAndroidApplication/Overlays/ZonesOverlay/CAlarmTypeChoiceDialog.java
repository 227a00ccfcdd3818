/*
 * Shows a titled pick list of alarm types, reports the tapped type to the listener and then
 * dismisses.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import java.util.ArrayList;

import tornado.Zones.EAlarmTypes;

public class CAlarmTypeChoiceDialog extends CAlertDialog
{
	private final ArrayList<EAlarmTypes> alarmTypes;
	private final IAlarmTypeChoiceDialogListener listener;
	
	CAlarmTypeChoiceDialog(ArrayList<EAlarmTypes> alarmTypes, IAlarmTypeChoiceDialogListener listener)
	{
		super();
		this.alarmTypes = alarmTypes;
		this.listener = listener;
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		// The adapter starts empty and is filled in the list's order; each row shows the value's
		// toString().
		final ArrayAdapter<EAlarmTypes> adapter = new ArrayAdapter<EAlarmTypes>(getContext(), android.R.layout.select_dialog_item);
		for (EAlarmTypes alarmType : alarmTypes)
		{
			adapter.add(alarmType);
		}
		
		builder.setTitle(R.string.zones_pick_a_alarm_type_dlg_title);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// A null listener only skips the report; the dialog is still dismissed.
				if (listener != null)
					listener.onAlarmTypeChosen(adapter.getItem(item));
				dialog.dismiss();
			}
		});
	}
}
