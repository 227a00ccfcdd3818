/*
 * Lists the given vessels in a dialog, each row with a ship icon, and marks the row whose id
 * matches the current vessel with an orange background. Tapping a row reports that vessel to the
 * listener as the new active vessel, then dismisses the dialog. The adapter uses two view types so
 * the highlighted and normal rows are recycled separately.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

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

import tornado.Common.Entities.IVessel;
import tornado.Vessels.Vessel;

class CVesselChoiceDialog extends CAlertDialog
{
	private ArrayList<Vessel> vessels;
	private IVesselChoiceDialogListener listener;
	/**
	 * Compared by id to choose the highlighted row; when it is null, no row is highlighted.
	 */
	private IVessel selectedVessel;
	
	CVesselChoiceDialog(ArrayList<Vessel> vessels, IVessel curVessel, IVesselChoiceDialogListener listener)
	{
		this.vessels = vessels;
		this.listener = listener;
		this.selectedVessel = curVessel;
	}

	@Override
	protected void build(AlertDialog.Builder builder) 
	{
		builder.setTitle(R.string.vessels_pick_a_vessel_dlg_title);

		final VesselListAdapter adapter = new VesselListAdapter(getContext(), 
				android.R.layout.select_dialog_item, android.R.id.text1, vessels);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			/**
			 * On click.
			 * @param dialog the dialog
			 * @param item the item
			 */
			public void onClick(DialogInterface dialog, int item) 
			{
				if(listener != null)
				{
					listener.onActiveVesselChanged(adapter.getItem(item));
				}
				dialog.dismiss();
			}
		});
	}

	private class VesselListAdapter extends ArrayAdapter<Vessel>
	{
		private static final int TYPE_ITEM_NORMAL = 0;
		private static final int TYPE_ITEM_COLORED = 1;

		/**
		 * Declaring two view types makes the list recycle a convertView only into a row of the
		 * same type. This keeps the orange background of a highlighted row from appearing on a
		 * normal row, whose background is never reset.
		 */
		private static final int TYPE_COUNT = 2;

		public VesselListAdapter(Context context, int resource, int textViewResourceId, ArrayList<Vessel> objects)
		{
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public int getViewTypeCount()
		{
			return TYPE_COUNT;
		}
		
		@Override
		public int getItemViewType(int position)
		{
			Vessel vessel = getItem(position);

			// A row is colored only when a current vessel exists and its id equals this row's
			// vessel id.
			return selectedVessel != null && vessel.getId() == selectedVessel.getId()
					? TYPE_ITEM_COLORED : TYPE_ITEM_NORMAL;
		}

		/**
		 * Gets the view.
		 * @param position the position
		 * @param convertView the convert view
		 * @param parent the parent
		 * @return the view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = super.getView(position, convertView, parent);

			//add icon to item 
			TextView tv = (TextView) v.findViewById(android.R.id.text1);
			tv.setCompoundDrawablesWithIntrinsicBounds(getIconId(vessels.get(position)), 0, 0, 0);
			//set padding
			int dp5 = (int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f);
			tv.setCompoundDrawablePadding(dp5);

			int type = getItemViewType(position);
			switch(type)
			{
				// Normal rows keep the default background from the item layout.
				case TYPE_ITEM_NORMAL:
				{
					//normal item
				}
				break;
				case TYPE_ITEM_COLORED:
				{
					tv.setBackgroundResource(R.drawable.btn_background_normal_orange);
				}
				break;
			}
			return v;
		}

		/**
		 * Gets the icon id.
		 * @param vessel the vessel
		 * @return the icon id
		 */
		public int getIconId(Vessel vessel)
		{
			// Every vessel gets the same icon, whatever the argument.
			return R.drawable.ic_ship;
		}
	}

}
