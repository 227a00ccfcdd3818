/*
 * Shows the device's own position as a pin on a chart layer, fed by two location receivers, one
 * for GPS and one for the network provider. The constructor registers the overlay with the phantom
 * layer, which then calls drawLayer to draw a pin at the preferred fix or an "unknown location"
 * text. activateUI must run before updates arrive: it starts both receivers and centres the view,
 * and CloseUI stops them. Each new fix calls updateMyLocation(true), which centres the view once
 * per activation and afterwards only redraws. A click near a pin opens an info dialog for that
 * fix.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.MyLocationOverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvetix.MonitoringAndroidApplication.Common.Converter;
import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.charts.shapes.images.CAndroidAbstractImageFactory;

import tornado.charts.chart.ICrtView;
import tornado.charts.layers.CLayer;
import tornado.charts.layers.IShapableLayer;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.IAbstractImage;
import tornado.ui.managers.IManagerUI;

public class CMyDeviceLocationOverlay extends CBaseOverlay implements IShapesCreator, IManagerUI {

	/**
	 * Menu item id added in requestPrepareOptionsMenu and matched in handleOptionsMenuSelected.
	 */
	private final int GOTO_MY_LOCATION_MENU_ITEM_ID = 0;

	/**
	 * True once the view has been centred on a fix since the last activateUI; while set, later
	 * receiver updates only redraw the layer instead of moving the view.
	 */
	private boolean isGoto;
	
	/**
	 * Each receiver starts with its provider's last known location, so a fix can be drawn before
	 * any update arrives.
	 */
	private LocationReceiver myGpsLocationReceiver = new LocationReceiver(LocationManager.GPS_PROVIDER);
	private LocationReceiver myNetworkLocationReceiver = new LocationReceiver(LocationManager.NETWORK_PROVIDER);
	private final ICrtView<Canvas> crtView;
	private final CLayer<Canvas> phantom;

	public CMyDeviceLocationOverlay(CLayer<Canvas> phantom, ICrtView<Canvas> crtView) {
		this.phantom = phantom;
		this.crtView = crtView;

		// From here on the layer calls drawLayer whenever it is drawn.
		this.phantom.addShapesCreator(this);
	}

	@Override
	public void activateUI() {
		super.activateUI();

		// Cleared so the first fix after this activation centres the view again.
		isGoto = false;
		
		myGpsLocationReceiver.requestUpdates();
		myNetworkLocationReceiver.requestUpdates();
		// Updates stay registered even when both providers are off; the dialog only asks the user
		// to turn one on.
		if (!getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) &&
				!getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			new CGpsOrNetworkEnablingQuestionDialog().show();
		// Centres on any known fix right away; with no fix from either receiver nothing happens.
		updateMyLocation(false);		
	}

	@Override
	public void CloseUI() {
		super.CloseUI();

		myGpsLocationReceiver.removeUpdates();
		myNetworkLocationReceiver.removeUpdates();
	}

	public void requestPrepareOptionsMenu(Menu menu) {
		// Menu Item
		menu.add(0, GOTO_MY_LOCATION_MENU_ITEM_ID, 0,
				R.string.my_location_goto_my_location_menu_item).setIcon(R.drawable.ic_menu_mylocation);
		
	}

	public void handleOptionsMenuSelected(MenuItem item) {
		switch (item.getItemId()) {
		case GOTO_MY_LOCATION_MENU_ITEM_ID:
			// Passing false always moves the view to the fix, even when isGoto is already set.
			updateMyLocation(false);
			break;
		}
	}

	// { IShapesCreator
	public void drawLayer(IShapeCreatableLayer shapeCreatable) {
		if (isActive()) {
			Location location = getLocation();
			// With no fix from either receiver, the message is drawn at screen point 0,0.
			if (null == location)
				shapeCreatable.addShape(
						crtView.getCrtShapeFactory().createText(
								0,
								0,
								getContext().getString(R.string.my_location_unknown_location_msg),
								crtView.getCrtShapeStyleFactory().createStyle(Color.BLACK, Color.TRANSPARENT)));
			else
				addPin(location, shapeCreatable, "ic_maps_indicator_current_position.png");
		}
	}
	// } IShapesCreator
	
	public String getUIName() {
		return getContext().getString(R.string.my_location_overlay_name);
	}

	// { IManagerUI
	public void requestOverlaySettings() {}
	public void requestRefresh() {}
	public void handleOverlayClick(SPOINT p) {
		Location pinLocation = searchPinLocation(p);
		if (pinLocation != null) {
			new CMyLocationInfoDialog(pinLocation).show();
		}
	}
	//  } IManagerUI

	private void updateMyLocation(boolean forceUpdate) {
		Location location = getLocation();
		if (location != null) {
			// Receivers pass true: the first fix after activation centres the view (isGoto false),
			// and each later one only redraws the layer.
			if (forceUpdate && isGoto) {
				crtView.updateLayer(null);
			} else {
				crtView.goTo(location2GPOINT(location));
				isGoto = true;
			}
		}
	}
	
	private Location getLocation() {
		// A GPS fix always wins over a network fix, however old it is.
		return myGpsLocationReceiver.getLocation() != null
				? myGpsLocationReceiver.getLocation() : myNetworkLocationReceiver.getLocation(); 
	}
	
	private LocationManager getLocationManager() {
		return (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
	}
	
	private void addPin(Location location, IShapableLayer shapeable, String resourceItem) {
		if (location != null) {
			SPOINT s = location2SPOINT(location);
			IAbstractImage imageMarkerSource = new CAndroidAbstractImageFactory().createAbstractImage(resourceItem);
			shapeable.addShape(crtView.getCrtShapeFactory().createSymbol(imageMarkerSource, s.x, s.y, EPin.MiddleCenter, null));
		}
	}
	
	/**
	 * Returns the fix whose pin lies closest to the click, if closer than MAX_DIST; a distance of
	 * exactly 40 counts as a miss, and on a tie the network fix is returned. Example: GPS pin at
	 * 30 and network pin at 12 returns the network fix; both at 45 returns null.
	 */
	private Location searchPinLocation(SPOINT p) {
		final int MAX_DIST = 40;
		int minDistToGpsLoc = MAX_DIST;
		int minDistToNetworkLoc = MAX_DIST;
		if (myGpsLocationReceiver.getLocation() != null) {
			int dist = p.dist(location2SPOINT(myGpsLocationReceiver.getLocation()));
			if (MAX_DIST > dist)
				minDistToGpsLoc = dist;
		}
		if (myNetworkLocationReceiver.getLocation() != null) {
			int dist = p.dist(location2SPOINT(myNetworkLocationReceiver.getLocation()));
			if (MAX_DIST > dist)
				minDistToNetworkLoc = dist;
		}
		return ((minDistToGpsLoc == MAX_DIST && minDistToNetworkLoc == MAX_DIST)
					? null
					: (minDistToGpsLoc < minDistToNetworkLoc) ? myGpsLocationReceiver.getLocation() : myNetworkLocationReceiver.getLocation());
	}
	
	private SPOINT location2SPOINT(Location location) {
		SPOINT s = new SPOINT();
		// The screen point depends on the view's current pan and zoom, so it must be recomputed on
		// every use.
		crtView.getCrtViewState().geoToScr(Converter.location2GPOINT(location), s);
		return s;
	}
	private GPOINT location2GPOINT(Location location) {
		return Converter.location2GPOINT(location);
	}
	
	private class LocationReceiver implements LocationListener {
		private String provider;
		private Location location;
		LocationReceiver(String provider) {
			this.provider = provider;
			this.location = getLocationManager().getLastKnownLocation(provider);
		}
		void requestUpdates() {
			// Asks for updates at most every 60 seconds (60000 ms) and only after a move of 10
			// metres.
			getLocationManager().requestLocationUpdates(provider, 1000 * 60, 10.0f, this);
		}
		void removeUpdates() {
			getLocationManager().removeUpdates(this);
		}
		public void onLocationChanged(Location location) {
			// A null fix is ignored, so the previous location stays in use.
			if (location != null) {
				this.location = location;
				updateMyLocation(true);
			}
		}
		public void onProviderDisabled(String provider) {
		}
		public void onProviderEnabled(String provider) {
		}
		public void onStatusChanged(String provider, int status, Bundle extras) {	
		}
		public Location getLocation() {
			return location;
		}
	}
}
