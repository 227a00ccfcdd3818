/*
 * Draws AIS vessel shapes on a chart layer. The constructor registers the overlay as a shapes
 * creator on the given layer and reloads the AIS manager once. After that, each drawLayer call on
 * an active overlay builds a UAisVesselsShapesCreator from the manager, view, track-visibility
 * storage and current service settings, then hands it the layer to draw on. The settings, refresh
 * and settings-change callbacks do nothing.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.AisVesselsOverlay;

import android.graphics.Canvas;

import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.R;

import tornado.AisVessels.ITrackVisibleStateStorage;
import tornado.AisVessels.IUAisManager;
import tornado.AisVessels.UAisTrackVisibleStateStorage;
import tornado.AisVessels.UAisVesselServiceSettings;
import tornado.AisVessels.UAisVesselsShapesCreator;
import tornado.Vessels.IVesselServiceSettingsObserver;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.CLayer;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;

public class CAisOverlay extends CBaseOverlay implements IShapesCreator, IVesselServiceSettingsObserver
{
	private final IUAisManager uaisManager;
	private final CLayer<Canvas> phantom;
	private final ICrtView crtView;
	/**
	 * Fetched once when the overlay is created, while the service settings are fetched anew on
	 * every draw.
	 */
	private final ITrackVisibleStateStorage trackVisibleStateStorage =  UAisTrackVisibleStateStorage.getInstance();

	@Override
	public String getUIName()
	{
		return getContext().getString(R.string.uais_overlay_name);
	}

	public CAisOverlay(IUAisManager aUaisManager, CLayer<Canvas> aPhantom, ICrtView aCrtView)
	{
		uaisManager = aUaisManager;		
		phantom = aPhantom;
		crtView = aCrtView;
		
		// Registering here lets the layer call drawLayer on this overlay from construction onward.
		phantom.addShapesCreator(this);
		
		uaisManager.reload();	
	}

	@Override
	public void requestOverlaySettings()
	{
		
	}

	@Override
	public void requestRefresh()
	{
		
	}
   
	@Override
	public void drawLayer(IShapeCreatableLayer aPhantom)
	{
		if(isActive())
		{
			// A new creator is built on every draw so it gets the settings current at that moment;
			// an inactive overlay draws nothing.
			UAisVesselsShapesCreator shapesCreator = new UAisVesselsShapesCreator
			(
				uaisManager, 
				crtView, 
				trackVisibleStateStorage, 
				0, 
				UAisVesselServiceSettings.getInstance()
			);
			
			shapesCreator.drawLayer(aPhantom);
		}
	}

	@Override
	public void onSettingsChanged(boolean touched)
	{

	}
}
