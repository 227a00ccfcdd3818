/*
 * Shows a titled pick list of alarm objects and reports the tapped one to a listener. The same
 * list object given to the constructor backs the adapter and is also indexed by getView, so row
 * positions line up with list indices. Each row's text comes from the adapter, and getView adds a
 * left icon chosen from the object's concrete class and whether it is active.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import java.util.ArrayList;

import tornado.Zones.AlarmObjectApproach;
import tornado.Zones.AlarmObjectAway;
import tornado.Zones.AlarmObjectEntrance;
import tornado.Zones.AlarmObjectExit;
import tornado.Zones.AlarmObjectIntersection;
import tornado.Zones.IAlarmObjectReadable;

class CAlarmObjectChoiceDialog extends CAlertDialog
{
	/**
	 * Backs the adapter directly and is also read by position in getView, so both see the same
	 * order.
	 */
	private final ArrayList<IAlarmObjectReadable> alarmObjects;
	private final IAlarmObjectChoiceDialogListener listener;
	
	CAlarmObjectChoiceDialog(ArrayList<IAlarmObjectReadable> alarmObjects, IAlarmObjectChoiceDialogListener listener)
	{
		super();
		this.alarmObjects = alarmObjects;
		this.listener = listener;
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		builder.setTitle(R.string.zones_pick_a_alarm_object_dlg_title);
		final AlarmObjectListAdapter adapter = new AlarmObjectListAdapter(getContext(), android.R.layout.select_dialog_item, android.R.id.text1, alarmObjects);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// With no listener a tap reports nothing.
				if (listener != null)
					listener.onAlarmObjectChosen(adapter.getItem(item));
			}
		});
	}
	
	private class AlarmObjectListAdapter extends ArrayAdapter<IAlarmObjectReadable>
	{
		
		public AlarmObjectListAdapter(Context context, int resource, int textViewResourceId, ArrayList<IAlarmObjectReadable> alarmObjects)
		{
			super(context, resource, textViewResourceId, alarmObjects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The base adapter inflates or reuses the row and fills text1 with the item's
			// toString().
			View v = super.getView(position, convertView, parent);
			TextView tv = ((TextView) v.findViewById(android.R.id.text1));
			// Only the left drawable is set; an id of 0 from getIconId leaves the row without an
			// icon.
			tv.setCompoundDrawablesWithIntrinsicBounds(getIconId(alarmObjects.get(position)), 0, 0, 0);
			// Converts 5 dp to pixels, rounding to nearest: density 2.0 gives 10.5, truncated to
			// 10; density 1.5 gives 8.0, so 8.
			final int dp5 = (int) ((5 * getContext().getResources().getDisplayMetrics().density) + 0.5f);
			tv.setCompoundDrawablePadding(dp5);
			return v;
		}
		
		/**
		 * Tests the concrete class in a fixed order and picks the active or inactive variant of
		 * that type's icon; any other class yields 0.
		 */
		private int getIconId(IAlarmObjectReadable alarmObject)
		{
			if (alarmObject instanceof AlarmObjectApproach)
			{
				return alarmObject.isActive() ? R.drawable.ic_active_alarm_object_approach : R.drawable.ic_alarm_object_approach;
			}
			else if (alarmObject instanceof AlarmObjectAway)
			{
				return alarmObject.isActive() ? R.drawable.ic_active_alarm_object_away : R.drawable.ic_alarm_object_away;
			}
			else if (alarmObject instanceof AlarmObjectEntrance)
			{
				return alarmObject.isActive() ? R.drawable.ic_active_alarm_object_entrance : R.drawable.ic_alarm_object_entrance;
			}
			else if (alarmObject instanceof AlarmObjectExit)
			{
				return alarmObject.isActive() ? R.drawable.ic_active_alarm_object_exit : R.drawable.ic_alarm_object_exit;
			}
			else if (alarmObject instanceof AlarmObjectIntersection)
			{
				return alarmObject.isActive() ? R.drawable.ic_active_alarm_object_intersection : R.drawable.ic_alarm_object_intersection;
			}
			return 0;
		}
	}
}
