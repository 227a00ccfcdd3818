/*
 * Builds a per-vessel action menu whose entries depend on how many vessels the manager holds,
 * whether a vessel is given, the security flags and the vessel's terminals. Each entry is a
 * CCommand carrying a fixed action id, and the click listener dispatches on that id. Each branch
 * either opens a follow-up dialog (vessel choice, info, terminal choice or time interval), calls
 * VesselManager to show or hide a track, or opens a view through Urls. For the time-based reports
 * and logs, the span picked in CTimeIntervalChoiceDialog becomes a start time through
 * durationToTime.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CCommand;

import java.util.ArrayList;

import tornado.Urls.EnumIdType;
import tornado.Urls.EnumMsgLogKinds;
import tornado.Urls.Urls;
import tornado.Vessels.IVesselManager;
import tornado.Vessels.TerminalBase;
import tornado.Vessels.Vessel;
import tornado.Vessels.VesselManager;
import tornado.security.CSecurityContext;

/**
 *	Actions on vessel dialog
 */
public class CVesselActionsDialog extends CAlertDialog
{
	
	/**
	 * Action ids stored in each CCommand; they are not list positions, because entries are added
	 * conditionally and the visible rows shift.
	 */
	private static final int SELECT_OTHER_VESSEL_ITEM = 0;
	private static final int GOTO_VESSEL_ITEM = 1;
	private static final int SHOW_INFO_ITEM = 2;
	private static final int SEND_COMMAND_ITEM = 3;
	private static final int SHOW_TRACK_ITEM = 4;
	private static final int HIDE_TRACK_ITEM = 5;
	private static final int SHOW_TRACK_REPORT_ITEM = 6;
	private static final int SHOW_SSAS_LOG_ITEM = 7;
	private static final int SHOW_OWS_LOG_ITEM = 8;
	private static final int SHOW_CLEAR_VIEW_LOG_ITEM = 9;
	private static final int SHOW_FLEET_REPORT_ITEM = 10;
	
	private IVesselChoiceDialogListener listener;
	private IVesselManager vesselManager;
	private Vessel vessel;
	/**
	 * Filled once in the constructor, so the set of actions reflects the vessel and security state
	 * at construction time.
	 */
	private ArrayAdapter<CCommand> adapter;
	
	CVesselActionsDialog(IVesselManager vesselManager, Vessel vessel, IVesselChoiceDialogListener listener)
	{
		this.vesselManager = vesselManager;
		this.vessel = vessel;
		this.listener = listener;
		
		adapter = new ArrayAdapter<CCommand>(getContext(), android.R.layout.select_dialog_item);
		// Picking another vessel only makes sense when the manager holds more than one.
		if(this.vesselManager.getVessels().size() > 1)
		{
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_select_other_vessel), SELECT_OTHER_VESSEL_ITEM));
		}
		if(vessel != null)
		{
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_goto_vessel), GOTO_VESSEL_ITEM));
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_show_info), SHOW_INFO_ITEM));
		}
		
		// Sending a command requires one of these permissions and at least one serviced terminal
		// that supports a forward channel. The break adds the entry once, even when several
		// terminals qualify.
		if((CSecurityContext.canPoll || CSecurityContext.canPollPrg || CSecurityContext.canSendSMS
			|| CSecurityContext.IsSSAS)
			&& vessel != null && vessel.getServicedTerminals().size() > 0)
		{
			for(TerminalBase terminal : vessel.getServicedTerminals())
			{
				if(terminal.isForwardChannelSupported())
				{
					adapter.add(new CCommand(getContext().getString(R.string.vessels_options_send_command), SEND_COMMAND_ITEM));
					break;
				}
			}
		}
		adapter.add(new CCommand(getContext().getString(R.string.vessels_options_show_track), SHOW_TRACK_ITEM));

		// Hide is offered only while a track for this vessel is currently shown; show is always
		// offered.
		if(VesselManager.getInstance().isTrackShow(vessel))
		{
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_hide_track), HIDE_TRACK_ITEM));
		}
		if(vessel != null)
		{
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_show_track_report), SHOW_TRACK_REPORT_ITEM));
		}
    
		if(CSecurityContext.canViewMsgLog && vessel != null)
		{
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_show_ssas_log), SHOW_SSAS_LOG_ITEM));
		}

		if(CSecurityContext.canViewFleetInfo)
		{
			adapter.add(new CCommand(getContext().getString(R.string.vessels_options_show_fleet_report), SHOW_FLEET_REPORT_ITEM));
		}
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		builder.setTitle(R.string.vessels_pick_a_action_dlg_title);
		builder.setAdapter(adapter, new CVesselActionsOnClickListener());
	}

	/**
	 * Returns a start time in epoch seconds by subtracting the span from now; for example, a diff
	 * of 3600 gives the moment one hour before the current time.
	 */
	private long durationToTime(long diff)//diff - in seconds
	{
		long curTime = System.currentTimeMillis()/1000;

		return curTime - diff;
	}

	private class CVesselActionsOnClickListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int item)
		{
			// Resolves the tapped row to its action id through the adapter. For example, with one
			// vessel in the manager and a non-null vessel, position 0 is GOTO_VESSEL_ITEM rather
			// than SELECT_OTHER_VESSEL_ITEM.
			int itemId = adapter.getItem(item).getId();
			switch (itemId)
			{
				case SELECT_OTHER_VESSEL_ITEM:
				{
					// Passes the current vessel so the choice dialog can highlight it, and reuses
					// this dialog's listener for the new selection.
					CVesselChoiceDialog dlg = new CVesselChoiceDialog(vesselManager.getVessels(), vessel, listener);
					dlg.show();
				}
				break;
				case GOTO_VESSEL_ITEM:
				{
					if(listener != null)
					{
						listener.onActiveVesselChanged(vessel);
					}
				}
				break;
				case SHOW_INFO_ITEM:
				{
					CVesselInfoDialog dlg = new CVesselInfoDialog(vessel);
					dlg.show();
				}
				break;
				case SEND_COMMAND_ITEM: {
					//chose terminal
					ArrayList<TerminalBase> terminals = vessel.getServicedTerminals();
					// Asks the user which serviced terminal to use; the messenger then opens for
					// that terminal.
					if(terminals.size() > 0)
					{
						CVesselTerminalChoiceDialog dlg = new CVesselTerminalChoiceDialog(terminals, new ITerminalVesselChoiceDialogListener() {
							@Override
							public void onTerminalChosen(TerminalBase terminal) {
								Urls.showTerminalMessenger(terminal, false);
							}
						});
						dlg.show();
					}
				}
				break;
				case SHOW_TRACK_ITEM:
				{
					CTimeIntervalChoiceDialog d = new CTimeIntervalChoiceDialog(new ITimeIntervalChoiceDialogListener()
					{
						@Override
						public void onTimeSelected(long seconds) 
						{	
							// Here the span is passed to showTrack as seconds, unlike the report
							// and log branches, which first convert it to a start time.
							VesselManager.getInstance().showTrack(vessel, 0, 0, seconds);	
						}
					});
					d.show();	
				}
				break;
				case HIDE_TRACK_ITEM:
				{
					VesselManager.getInstance().hideTrack(vessel);
				}
				break;
				case SHOW_TRACK_REPORT_ITEM:
				{
					CTimeIntervalChoiceDialog d = new CTimeIntervalChoiceDialog(new ITimeIntervalChoiceDialogListener()
					{
						@Override
						public void onTimeSelected(long seconds) {
							// The report covers the period from the computed start time; the two
							// trailing zeros are passed unchanged.
							Urls.showTrackInfo(vessel.getId(), durationToTime(seconds), 0, 0);	
						}
					});
					d.show();
				}
				break;
				case SHOW_SSAS_LOG_ITEM:
				{
					CTimeIntervalChoiceDialog d = new CTimeIntervalChoiceDialog(new ITimeIntervalChoiceDialogListener()
					{
						@Override
						public void onTimeSelected(long seconds) 
						{
							Urls.showMsgLog(EnumMsgLogKinds.All, durationToTime(seconds), EnumIdType.vessel, vessel.getId());
						}
					});
					d.show();
				}
				break;
				case SHOW_OWS_LOG_ITEM:
				{
					CTimeIntervalChoiceDialog d = new CTimeIntervalChoiceDialog(new ITimeIntervalChoiceDialogListener()
					{
						@Override
						public void onTimeSelected(long seconds) {
							Urls.showOwsLog(EnumMsgLogKinds.All, durationToTime(seconds), EnumIdType.vessel, vessel.getId());
						}
					});
					d.show();
				}
				break;
				case SHOW_CLEAR_VIEW_LOG_ITEM:
				{
					CTimeIntervalChoiceDialog d = new CTimeIntervalChoiceDialog(new ITimeIntervalChoiceDialogListener()
					{
						@Override
						public void onTimeSelected(long seconds) {
							Urls.showClearViewLog(vessel.getId(), durationToTime(seconds));
						}
					});
					d.show();
				}
				break;
				case SHOW_FLEET_REPORT_ITEM:
				{
					// The fleet report is not tied to the vessel, so it opens directly without an
					// interval.
					Urls.showFleetReport();
				}
				break;
			}
		}
    }
	
}
