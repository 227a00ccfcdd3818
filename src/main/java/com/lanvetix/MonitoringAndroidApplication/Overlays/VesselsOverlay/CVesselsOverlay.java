/*
 * Draws the vessel manager's vessels on a chart layer and lets the user pick an active vessel by
 * tapping the chart or through the options menu. The constructor registers the overlay as a shape
 * creator on the phantom layer and as an observer of the settings singleton and the vessel
 * manager, then asks for a full reload. Most manager and settings notifications only redraw that
 * layer, and each draw builds a new VesselsShapeCreator. The one piece of shared state is the
 * active vessel: taps, a single-vessel fleet or the choice dialog's listener set it, and closing
 * the UI clears it.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CMessageDialog;

import java.util.ArrayList;
import java.util.List;

import tornado.Common.Entities.IVessel;
import tornado.Common.Playback.CompoundFrame;
import tornado.Vessels.IVesselManager;
import tornado.Vessels.IVesselManagerObserver;
import tornado.Vessels.IVesselServiceSettings;
import tornado.Vessels.IVesselServiceSettingsObserver;
import tornado.Vessels.TrackPointEx;
import tornado.Vessels.Vessel;
import tornado.Vessels.VesselGroup;
import tornado.Vessels.VesselServiceSettings;
import tornado.Vessels.VesselTrackRequest;
import tornado.Vessels.VesselsShapeCreator;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.CLayer;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;
import tornado.charts.math.SPOINT;

public class CVesselsOverlay extends CBaseOverlay implements IShapesCreator, IVesselServiceSettingsObserver
        , IVesselManagerObserver {
    /**
     * These ids are used both when building the menu and as switch case labels. They only compile
     * as case labels because they are final fields set from constant literals. The two values must
     * stay distinct.
     */
    private final int VESSELS_MENU_ITEM_ID = 0;
    private final int FLEET_MENU_ITEM_ID = 1;
    private final IVesselManager vesselManager;
    private final CLayer<Canvas> phantom;
    private final ICrtView<Canvas> crtView;
    private final IVesselServiceSettings settings;
    /**
     * Null means no vessel is selected. Every assignment in this class stores a Vessel, so the
     * cast in handleVesselActions holds.
     */
    private IVessel activeVessel;

    public CVesselsOverlay(IVesselManager vesselManager, CLayer<Canvas> phantom, ICrtView<Canvas> crtView) {
        this.phantom = phantom;
        this.vesselManager = vesselManager;
        this.crtView = crtView;
        this.phantom.addShapesCreator(this);
        this.settings = VesselServiceSettings.getInstance();
        this.settings.attach(this);
        // Observers are attached before the reload, so any onUpdate the reload triggers reaches
        // this overlay.
        this.vesselManager.attach(this);
        this.vesselManager.fullReload();
    }

    @Override
    public void CloseUI() {
        super.CloseUI();
        // After close, drawLayer passes 0 as the active id until a new vessel is picked.
        this.activeVessel = null;
    }

    @Override
    public String getUIName() {
        return this.getContext().getString(R.string.vessels_overlay_name);
    }

    @Override
    public void drawLayer(IShapeCreatableLayer _layer) {
        // The id 0 is passed when no vessel is active.
        VesselsShapeCreator creator = new VesselsShapeCreator
                (vesselManager, crtView, settings, activeVessel != null ? activeVessel.getId() : 0, Color.BLUE);
        creator.drawLayer(_layer);
    }

    @Override
    public boolean isViewSettingsAvailable() {
        return true;
    }

    @Override
    public void requestPrepareOptionsMenu(Menu menu) {
        menu.add(0, this.VESSELS_MENU_ITEM_ID, 0, R.string.vessels_vessel_menu_item).setIcon(R.drawable.ic_menu_vessel);
        menu.add(0, this.FLEET_MENU_ITEM_ID, 0, R.string.vessels_fleet_menu_item);
    }

    @Override
    public void handleOptionsMenuSelected(MenuItem item) {
        switch (item.getItemId()) {
            case VESSELS_MENU_ITEM_ID:
                this.onVesselPressed();
                break;
            case FLEET_MENU_ITEM_ID:
                this.onFleetPressed();
                break;
        }
    }

    @Override
    public void requestRefresh() {
        vesselManager.fullReload();
    }

    @Override
    public void requestOverlaySettings() {
        new CVesselViewSettingsDialog(this.settings).show();
    }

    @Override
    public void onSettingsChanged(boolean _visibility) {
        this.crtView.updateLayer(this.phantom);
    }

    @Override
    public void handleOverlayClick(SPOINT _point) {
        // A tap on a new vessel selects it and redraws. A second tap on the already-active vessel,
        // compared by reference, opens the actions dialog. A tap with no vessel in range does
        // nothing.
        Vessel vessel = searchVessel(_point);
        if (vessel != null) {
            if (vessel == this.activeVessel) {
                handleVesselActions();
            } else {
                this.activeVessel = vessel;
                this.updateChartPanel();
            }
        }
    }

    // Nearest positioned vessel within 40 screen units of the point, or null
    private Vessel searchVessel(SPOINT _point) {
        SPOINT p = new SPOINT();
        int distance = Integer.MAX_VALUE;
        Vessel vessel = null;
        for (Vessel v : this.vesselManager.getVessels()) {
            // Vessels without a position are skipped because they have no screen point to measure.
            if (v.hasPosition()) {
                // The single point p is reused and overwritten for each vessel.
                crtView.getCrtViewState().geoToScr(v.getLat100Sec(), v.getLon100Sec(), p);
                int dist = p.dist(_point);
                if (distance > dist) {
                    distance = dist;
                    vessel = v;
                }
            }
        }
        // For example, with vessels at 12 and 55 units the nearest is at 12 and is returned. If
        // the nearest is at 40 or more, the result is null.
        if (distance >= 40) {
            vessel = null;
        }
        return vessel;
    }

    private void onFleetPressed() {
        new CFleetDialog().show();
    }

    private void onVesselPressed() {
        this.handleVesselActions();
    }

    private void handleVesselActions() {
        ArrayList<Vessel> vessels = vesselManager.getVessels();

        // A fleet of exactly one vessel makes that vessel active, so the choice dialog is skipped.
        if (vessels.size() == 1) {
            this.activeVessel = vessels.get(0);
        }

        // With no active vessel, a choice dialog lists all vessels. Otherwise the actions dialog
        // opens for the current vessel.
        if (this.activeVessel == null) {
            CVesselChoiceDialog dlg = new CVesselChoiceDialog(this.vesselManager.getVessels(), null, new CVesselChoiceDialogListener());
            dlg.show();
        } else {
            CVesselActionsDialog actionsDialog = new CVesselActionsDialog(this.vesselManager, (Vessel) this.activeVessel, new CVesselChoiceDialogListener());
            actionsDialog.show();
        }


    }

    /**
     * Group updates, color changes and track hide/load events all just redraw the phantom layer.
     */
    @Override
    public void onUpdate(Iterable<VesselGroup> _vesselGroups) {
        this.updateChartPanel();
    }

    @Override
    public void onVesselGroupColorChanged(VesselGroup _vg, boolean _visibility) {
        this.updateChartPanel();
    }

    @Override
    public void onTrackHided(Vessel _vessel, boolean _hide) {
        this.updateChartPanel();
    }

    @Override
    public void onTrackLoaded(VesselTrackRequest _request, boolean _visibility) {
        this.updateChartPanel();
    }

    /**
     * ECDIS track, playback and position-added notifications are ignored here and cause no redraw.
     */
    @Override
    public void onEcdisTrackLoaded(Vessel _vessel, boolean _visibility) {
    }

    @Override
    public void playbackStarted(Vessel _listedVessel, List<TrackPointEx> _actualTrack) {

    }

    @Override
    public void playbackStopped() {

    }

    @Override
    public void frameChanged(CompoundFrame _newFrame) {

    }

    @Override
    public void onPositionAdded(int _vesselId, boolean _visibility, String _description) {

    }

    /**
     * A null choice is ignored. A vessel that differs from the active one opens its actions dialog
     * and becomes active. In every non-null case the chart then centers on the vessel, or a
     * message is shown if it has no position.
     */
    class CVesselChoiceDialogListener implements IVesselChoiceDialogListener {
        @Override
        public void onActiveVesselChanged(Vessel vessel) {
            if (vessel != null) {
                if (CVesselsOverlay.this.activeVessel != vessel) {
                    CVesselActionsDialog actionsDialog = new CVesselActionsDialog(CVesselsOverlay.this.vesselManager, vessel, new CVesselChoiceDialogListener());
                    actionsDialog.show();

                    CVesselsOverlay.this.activeVessel = vessel;
                }

                if (!vessel.hasPosition())
                    new CMessageDialog(R.string.vessels_has_no_position_dlg_message).show();
                else
                    CVesselsOverlay.this.crtView.goTo(vessel.getPosition());
            }
        }
    }

    /**
     * Package-visible redraw helper; it only updates the phantom layer, not the whole view.
     */
    void updateChartPanel() {
        crtView.updateLayer(this.phantom);
    }
}
