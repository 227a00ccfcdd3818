/*
 * Shows a titled list of time-interval options loaded from a string-array resource and reports the
 * user's pick to the listener as a length in seconds. The position of the tapped row is the only
 * input: choice2Seconds turns it into a fixed span, which the inner click listener forwards
 * through onTimeSelected.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import tornado.utils.datetime.DateUtils;

public class CTimeIntervalChoiceDialog extends CAlertDialog
{

	/**
	 * Receives the chosen span; when it is null, a tap converts nothing and notifies no one.
	 */
	private ITimeIntervalChoiceDialogListener listener;

	public CTimeIntervalChoiceDialog(ITimeIntervalChoiceDialogListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void build(AlertDialog.Builder builder)
	{
		// The option labels come from the resource array, so their order must match the position
		// cases in choice2Seconds.
		final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
				R.array.time_interval_options, android.R.layout.select_dialog_item);

		builder.setTitle( R.string.vessels_pick_a_time_interval_dlg_title);
		builder.setAdapter(adapter, new TimeIntervalOnClickListener());
	}
	
	class TimeIntervalOnClickListener implements DialogInterface.OnClickListener
	{
		/**
		 * On click.
		 * @param dialog the dialog
		 * @param item the item
		 */
		public void onClick(DialogInterface dialog, int item) 
		{
			if(listener != null)
			{
				long seconds = choice2Seconds(item);
				listener.onTimeSelected(seconds);
			}
		}
	}

	/**
	 * Maps the row position to seconds: 0 is a day, 1 a week and 2 a month, as defined by
	 * DateUtils; any other position leaves the result at 0.
	 */
	private long choice2Seconds(int item)
	{
		long seconds = 0;
		switch(item)
		{
			case 0:
				seconds = DateUtils.DAY_SECONDS;
				break;
			case 1:
				seconds = DateUtils.WEEK_SECONDS;
				break;
			case 2:
				seconds = DateUtils.MONTH_SECONDS;
				break;
		}
		return seconds;
	}

}
