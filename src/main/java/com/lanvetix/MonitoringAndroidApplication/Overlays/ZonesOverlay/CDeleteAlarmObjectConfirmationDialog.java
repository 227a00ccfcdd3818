/*
 * Confirms the removal of one alarm object. Yes asks the manager given to the constructor to
 * remove the object given with it, and a false result opens a CMessageDialog with the
 * cannot-delete message. No only closes the dialog.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CMessageDialog;

import tornado.Zones.IAlarmObjectManager;
import tornado.Zones.IAlarmObjectReadable;

/**
 * Asks before an alarm is deleted
 */
class CDeleteAlarmObjectConfirmationDialog extends CAlertDialog
{
	private final IAlarmObjectManager alarmObjectManager;
	private final IAlarmObjectReadable alarmObject;

	/**
	 * Both references are stored as passed and are used only when yes is pressed.
	 */
	CDeleteAlarmObjectConfirmationDialog(IAlarmObjectManager alarmObjectManager, IAlarmObjectReadable alarmObject)
	{
		this.alarmObjectManager = alarmObjectManager;
		this.alarmObject = alarmObject;
	}

	@Override
	protected void build(AlertDialog.Builder builder)
	{
		builder.setTitle(R.string.confirmation)
				.setMessage(R.string.zones_delete_alarm_confirmation_msg)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						// The manager's boolean result is the only failure signal read here; on
						// true nothing more is shown.
						if (!alarmObjectManager.removeAlarmObject(alarmObject))
							new CMessageDialog(R.string.zones_cannot_delete_alarm_msg).show();
					}
				})
				.setNegativeButton(R.string.no, null);
	}
}
