/*
 * Offers a menu of actions for one zone and starts the matching follow-up dialog for the picked
 * action. The constructor decides which commands appear from the zone count, whether the zone is
 * usable and the zone's alarm objects, which it also splits by active state into two lists. Each
 * command carries a fixed id, and CZoneActionsOnClickListener maps the tapped position back to
 * that id. Creating and modifying alarms chain a type or object pick into CAlarmObjectParamsDialog
 * and then write through AlarmObjectManager.getInstance(); activation, deactivation and deletion
 * go through the manager passed in.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CCommand;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CMessageDialog;

import java.util.ArrayList;

import tornado.Zones.AlarmObjectDistance;
import tornado.Zones.AlarmObjectManager;
import tornado.Zones.EAlarmTypes;
import tornado.Zones.IAlarmObject;
import tornado.Zones.IAlarmObjectDistanceble;
import tornado.Zones.IAlarmObjectManager;
import tornado.Zones.IAlarmObjectReadable;
import tornado.Zones.IZone;
import tornado.Zones.IZoneManager;

class CZoneActionsDialog extends CAlertDialog
{
	private final IZoneManager zoneManager;
	private final IAlarmObjectManager alarmObjectManager;
	private final IZone zone;
	private final IActiveZoneListener listener;
	
	/**
	 * Filled once in the constructor, so the offered commands reflect the state at construction
	 * time.
	 */
	private final ArrayAdapter<CCommand> adapter;
	
	/**
	 * Snapshots taken at construction; the activate and deactivate pickers show these lists, not a
	 * fresh query.
	 */
	private final ArrayList<IAlarmObjectReadable> activeAlarmObjects = new ArrayList<IAlarmObjectReadable>();
	private final ArrayList<IAlarmObjectReadable> nonActiveAlarmObjects = new ArrayList<IAlarmObjectReadable>();
	
	CZoneActionsDialog(IZoneManager zoneManager, IAlarmObjectManager alarmObjectManager, IZone zone, IActiveZoneListener listener)
	{
		super();
		this.zoneManager = zoneManager;
		this.alarmObjectManager = alarmObjectManager;
		this.zone = zone;
		this.listener = listener;
		
		adapter = new ArrayAdapter<CCommand>(getContext(), android.R.layout.select_dialog_item);
		
		// Switching zones is only offered when there is another zone to switch to.
		if (zoneManager.getZones().size() > 1)
			adapter.add(new CCommand(getContext().getString(R.string.zones_options_select_other_zone), SELECT_OTHER_ZONE_ITEM));
		
		// All zone-specific commands need a non-null, non-empty, valid zone; otherwise the menu
		// holds at most the switch entry.
		if (zone != null && !zone.isEmpty() && zone.isValid())
		{
			adapter.add(new CCommand(getContext().getString(R.string.zones_options_goto_zone), GOTO_ZONE_ITEM));
			adapter.add(new CCommand(getContext().getString(R.string.zones_options_create_alarm), CREATE_ALARM_ITEM));
			
			ArrayList<IAlarmObjectReadable> objects = alarmObjectManager.getAlarmObjectsByZone(zone);
			for (IAlarmObjectReadable object : objects)
			{
				if (object.isActive())
					activeAlarmObjects.add(object);
				else
					nonActiveAlarmObjects.add(object);
			}
			
			// Example: two active and no inactive objects add Deactivate, Modify and Delete but
			// not Activate.
			if (activeAlarmObjects.size() > 0 || nonActiveAlarmObjects.size() > 0)
			{
				if (activeAlarmObjects.size() > 0)
					adapter.add(new CCommand(getContext().getString(R.string.zones_options_deactivate_alarm), DEACTIVATE_ALARM_ITEM));
				
				if (nonActiveAlarmObjects.size() > 0)
					adapter.add(new CCommand(getContext().getString(R.string.zones_options_activate_alarm), ACTIVATE_ALARM_ITEM));
				
				adapter.add(new CCommand(getContext().getString(R.string.zones_options_modify_alarm), MODIFY_ALARM_ITEM));
				adapter.add(new CCommand(getContext().getString(R.string.zones_options_delete_alarm), DELETE_ALARM_ITEM));
			}
		}
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		builder.setTitle(R.string.zones_pick_a_action_dlg_title);
		builder.setAdapter(adapter, new CZoneActionsOnClickListener());
	}
	
	/**
	 * Command ids, not positions: entries are conditional, so with a single zone GOTO_ZONE_ITEM
	 * sits at position 0. onClick switches on these ids.
	 */
	private static final int SELECT_OTHER_ZONE_ITEM = 0;
	private static final int GOTO_ZONE_ITEM = 1;
	private static final int CREATE_ALARM_ITEM = 2;
	private static final int MODIFY_ALARM_ITEM = 3;
	private static final int DELETE_ALARM_ITEM = 4;
	private static final int ACTIVATE_ALARM_ITEM = 5;
	private static final int DEACTIVATE_ALARM_ITEM = 6;
	
	private class CZoneActionsOnClickListener implements DialogInterface.OnClickListener
	{
		private class CCreateAlarmTypeChoiceDialogListener implements IAlarmTypeChoiceDialogListener
		{
			@Override
			public void onAlarmTypeChosen(final EAlarmTypes type)
			{
				// Approach and Away get a shown distance field prefilled with 1.0; every other
				// type passes -1, which hides it.
				CAlarmObjectParamsDialog dlg =
						new CAlarmObjectParamsDialog(R.string.zones_pick_a_create_alarm_dlg_title,
								(type == EAlarmTypes.Approach || type == EAlarmTypes.Away) ? (+1) : (-1),
								new IAlarmObjectParamsListener()
								{
									@Override
									public void onAlarmObjectParamsChanged(String name, String text, String eMail,
																		   String phone, double distance)
									{
										// Creation and adding go through the singleton manager,
										// not the alarmObjectManager field.
										IAlarmObjectReadable ao = AlarmObjectManager.getInstance().createAlarmObject
												(
														type,
														zone,
														name,
														text,
														eMail,
														phone,
														distance
												);
										// A null result from createAlarmObject is dropped
										// silently; only a failed add shows the error message.
										if (ao != null)
										{
											if (!AlarmObjectManager.getInstance().addAlarmObject(ao))
												new CMessageDialog(R.string.zones_cannot_create_alarm_msg).show();
										}
									}
								}
						);
				dlg.show();
			}
		}
		
		private class CModifyAlarmObjectChoiceDialogListener implements IAlarmObjectChoiceDialogListener
		{
			@Override
			public void onAlarmObjectChosen(final IAlarmObjectReadable alarmObject)
			{
				// Fields are prefilled from the chosen object; only AlarmObjectDistance subclasses
				// pass their distance, others pass -1 so the distance row is hidden.
				CAlarmObjectParamsDialog dlg =
						new CAlarmObjectParamsDialog(R.string.zones_pick_a_modify_alarm_dlg_title,
								alarmObject.getName(),
								alarmObject.getEmail(),
								alarmObject.getPhone(),
								alarmObject.getAlarmText(),
								AlarmObjectDistance.class.isAssignableFrom(alarmObject.getClass())
										? ((AlarmObjectDistance) alarmObject).getDistance()
										: -1,
								new IAlarmObjectParamsListener()
								{
									@Override
									public void onAlarmObjectParamsChanged(String name, String text, String eMail,
																		   String phone, double distance)
									{
										// Changes go into an editable copy from the manager and
										// reach storage only through saveAlarmObject; a false
										// result shows the error message.
										IAlarmObject alarmObjectEditableCopy = AlarmObjectManager.getInstance().getEditableCopy(alarmObject);
										alarmObjectEditableCopy.setName(name);
										alarmObjectEditableCopy.setEmail(eMail);
										alarmObjectEditableCopy.setPhone(phone);
										alarmObjectEditableCopy.setAlarmText(text);
										// Only copies implementing IAlarmObjectDistanceble take
										// the distance, so the -1 reported for a hidden row is not
										// applied to other types.
										if (IAlarmObjectDistanceble.class.isAssignableFrom(alarmObjectEditableCopy.getClass()))
											((IAlarmObjectDistanceble) alarmObjectEditableCopy).setDistance(distance);
										if (!AlarmObjectManager.getInstance().saveAlarmObject(alarmObjectEditableCopy))
											new CMessageDialog(R.string.zones_cannot_modify_alarm_msg).show();
									}
								}
						);
				dlg.show();
			}
		}
		
		@Override
		public void onClick(DialogInterface dialog, int item)
		{
			// Maps the tapped position to the command id stored in that adapter entry.
			final int itemType = adapter.getItem(item).getId();
			switch (itemType)
			{
				case SELECT_OTHER_ZONE_ITEM:
				{
					// Passes the current zone so the picker can highlight it, and forwards the
					// listener so a pick changes the active zone.
					CZoneChoiceDialog dlg = new CZoneChoiceDialog(zoneManager.getZones(), zone, listener);
					dlg.show();
					break;
				}
				case GOTO_ZONE_ITEM:
				{
					if (listener != null)
						listener.onActiveZoneChanged(zone);
					break;
				}
				case CREATE_ALARM_ITEM:
				{
					// Only the types the manager allows for this zone are offered.
					CAlarmTypeChoiceDialog dlg =
							new CAlarmTypeChoiceDialog(alarmObjectManager.getAlarmObjectTypesForZone(zone), new CCreateAlarmTypeChoiceDialogListener());
					dlg.show();
					break;
				}
				case MODIFY_ALARM_ITEM:
				{
					// Modify and delete query the manager again at tap time, unlike activate and
					// deactivate, which use the constructor's snapshots.
					CAlarmObjectChoiceDialog dlg =
							new CAlarmObjectChoiceDialog(alarmObjectManager.getAlarmObjectsByZone(zone), new CModifyAlarmObjectChoiceDialogListener());
					dlg.show();
					break;
				}
				case DELETE_ALARM_ITEM:
				{
					CAlarmObjectChoiceDialog dlg =
							new CAlarmObjectChoiceDialog(alarmObjectManager.getAlarmObjectsByZone(zone), new IAlarmObjectChoiceDialogListener()
							{
								@Override
								public void onAlarmObjectChosen(IAlarmObjectReadable alarmObject)
								{
									// Deletion itself is left to the confirmation dialog.
									CDeleteAlarmObjectConfirmationDialog dlg = new CDeleteAlarmObjectConfirmationDialog(alarmObjectManager, alarmObject);
									dlg.show();
								}
							});
					dlg.show();
					break;
				}
				case ACTIVATE_ALARM_ITEM:
				{
					CAlarmObjectChoiceDialog dlg = new CAlarmObjectChoiceDialog(nonActiveAlarmObjects, new IAlarmObjectChoiceDialogListener()
					{
						@Override
						public void onAlarmObjectChosen(IAlarmObjectReadable alarmObject)
						{
							// true activates; the same call with false below deactivates. A false
							// return shows the matching error message.
							if (!alarmObjectManager.activateAlarmObject(alarmObject, true))
								new CMessageDialog(R.string.zones_cannot_activate_alarm_msg).show();
						}
					});
					dlg.show();
					break;
				}
				case DEACTIVATE_ALARM_ITEM:
				{
					CAlarmObjectChoiceDialog dlg = new CAlarmObjectChoiceDialog(activeAlarmObjects, new IAlarmObjectChoiceDialogListener()
					{
						@Override
						public void onAlarmObjectChosen(IAlarmObjectReadable alarmObject)
						{
							if (!alarmObjectManager.activateAlarmObject(alarmObject, false))
								new CMessageDialog(R.string.zones_cannot_deactivate_alarm_msg).show();
						}
					});
					dlg.show();
					break;
				}
			}
		}
	}
}
