/*
 * Lets the user pick one terminal from a supplied list, offering only terminals that support a
 * forward channel, and passes the picked one to a listener.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

import java.util.ArrayList;

import tornado.Vessels.TerminalBase;

class CVesselTerminalChoiceDialog extends CAlertDialog
{
	private final ArrayList<TerminalBase> terminals;
	private final ITerminalVesselChoiceDialogListener listener;

	CVesselTerminalChoiceDialog(ArrayList<TerminalBase> terminals, ITerminalVesselChoiceDialogListener listener)
	{
		this.terminals = terminals;
		this.listener = listener;
	}

	@Override
	protected void build(AlertDialog.Builder builder)
	{
		final ArrayAdapter<TerminalBase> adapter = new ArrayAdapter<TerminalBase>(getContext(), android.R.layout.select_dialog_item);
		// The list is read when the dialog is built, not when it is constructed, so a null list
		// fails here.
		for(TerminalBase terminal : terminals)
		{
			if(terminal.isForwardChannelSupported())
			{
				adapter.add(terminal);
			}
		}
		builder.setTitle(R.string.vessels_pick_a_terminal_dlg_title);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// With no listener the tap is ignored.
				if(listener != null)
				{
					// The index counts rows of the filtered adapter, not the original list: with
					// terminals [A without forward channel, B with it], item 0 is B.
					listener.onTerminalChosen(adapter.getItem(item));
				}
			}
		});
	}
}
