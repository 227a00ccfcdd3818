/*
 * Shows a pick list of the usable zones, highlighting the current one, and reports the tapped zone
 * to the listener before dismissing. The constructor keeps only non-empty, valid zones in its own
 * list, which both the adapter and the click handler index by position. Rows get an icon from the
 * zone's concrete class and active state, and the row whose id matches the current zone gets an
 * orange background.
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

import tornado.Zones.IZone;
import tornado.Zones.PointZone;
import tornado.Zones.PolygonZone;
import tornado.Zones.PolylineZone;

class CZoneChoiceDialog extends CAlertDialog
{
	private final IActiveZoneListener listener;
	private final ArrayList<IZone> zones;
	private final IZone selectedZone;
	
	CZoneChoiceDialog(ArrayList<IZone> zones, IZone zone, IActiveZoneListener listener)
	{
		super();
		this.listener = listener;
		// A null or invalid current zone means no row is highlighted.
		this.selectedZone = zone == null || !zone.isValid() ? null : zone;
		
		// A filtered copy, so the caller's list is left untouched; a null input gives an empty
		// list.
		this.zones = new ArrayList<IZone>();
		if (zones != null)
		{
			for (IZone z : zones)
			{
				if (!z.isEmpty() && z.isValid())
					this.zones.add(z);
			}
		}
	}
	
	@Override
	protected void build(AlertDialog.Builder builder)
	{
		final ZoneListAdapter adapter = new ZoneListAdapter(getContext(), android.R.layout.select_dialog_item, android.R.id.text1, zones);
		builder.setTitle(R.string.zones_pick_a_zone_dlg_title);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				if (listener != null)
					listener.onActiveZoneChanged(zones.get(item));
				dialog.dismiss();
			}
		});
	}
	
	private class ZoneListAdapter extends ArrayAdapter<IZone>
	{
		public ZoneListAdapter(Context context, int resource, int textViewResourceId, ArrayList<IZone> zones)
		{
			super(context, resource, textViewResourceId, zones);
		}
		
		/**
		 * Highlighted rows use their own view type because getView sets the orange background but
		 * never clears it; with one type, a recycled highlighted row could reappear as a normal
		 * one.
		 */
		private static final int TYPE_ITEM_NORMAL = 0;
		private static final int TYPE_ITEM_COLORED = 1;
		private static final int TYPE_COUNT = 2;
		
		@Override
		public int getViewTypeCount()
		{
			return TYPE_COUNT;
		}
		
		@Override
		public int getItemViewType(int position)
		{
			IZone zone = getItem(position);
			// Zones match by id, not by reference: a listed zone with the same id as selectedZone
			// is highlighted even if it is a different object.
			return (selectedZone != null && zone.getId() == selectedZone.getId()) ? TYPE_ITEM_COLORED : TYPE_ITEM_NORMAL;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = super.getView(position, convertView, parent);
			TextView tv = ((TextView) v.findViewById(android.R.id.text1));
			tv.setCompoundDrawablesWithIntrinsicBounds(getIconId(zones.get(position)), 0, 0, 0);
			final int dp5 = (int) ((5 * getContext().getResources().getDisplayMetrics().density) + 0.5f);
			tv.setCompoundDrawablePadding(dp5);
			
			int type = getItemViewType(position);
			switch (type)
			{
				case TYPE_ITEM_COLORED:
				{
					tv.setBackgroundResource(R.drawable.btn_background_normal_orange);
					break;
				}
			}
			return v;
		}
		
		/**
		 * Picks the active or inactive icon for point, polygon and polyline zones; any other class
		 * gets 0, meaning no icon.
		 */
		private int getIconId(IZone zone)
		{
			if (zone instanceof PointZone)
				return zone.isActive() ? R.drawable.ic_active_zone_point : R.drawable.ic_zone_point;
			else if (zone instanceof PolygonZone)
				return zone.isActive() ? R.drawable.ic_active_zone_polygon : R.drawable.ic_zone_polygon;
			else if (zone instanceof PolylineZone)
				return zone.isActive() ? R.drawable.ic_active_zone_line : R.drawable.ic_zone_line;
			return 0;
		}
	}
}
