/*
 * Draws the zones onto the phantomZones chart layer and offers a zones menu item that leads into
 * zone choice and action dialogs. The constructor registers the overlay as that layer's shape
 * creator and subscribes to alarm object and zone manager events, each of which can trigger a
 * layer redraw. The activeZone field is the state shared by the draw code, the menu handler and
 * the dialog listener. It is set when a dialog reports a new zone, and cleared by CloseUI or when
 * a zone list refresh no longer contains it.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CMessageDialog;

import java.util.ArrayList;

import tornado.Zones.IAlarmObjectManager;
import tornado.Zones.IAlarmObjectManagerObserver;
import tornado.Zones.IAlarmObjectReadable;
import tornado.Zones.IZone;
import tornado.Zones.IZoneManager;
import tornado.Zones.IZoneManagerObserver;
import tornado.Zones.IZoneReadable;
import tornado.Zones.ZoneShapeCreator;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.CLayer;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;
import tornado.charts.math.SPOINT;
import tornado.ui.managers.IManagerUI;

public class CZoneOverlay extends CBaseOverlay implements IShapesCreator, IManagerUI, IAlarmObjectManagerObserver {
    /**
     * Used both when adding the menu item and in the selection switch, so the two must stay equal.
     */
    private static final int ZONES_MENU_ITEM_ID = 0;

    private final IZoneManager zoneManager;
    private final IAlarmObjectManager alarmObjectManager;
    private final CLayer<Canvas> phantomZones;
    private final ICrtView<Canvas> crtView;
    /**
     * Currently selected zone, or null when none is selected; drawLayer passes its id to
     * ZoneShapeCreator.
     */
    private IZone activeZone;

    public CZoneOverlay(final IZoneManager zoneManager,
                        IAlarmObjectManager alarmObjectManager,
                        final CLayer<Canvas> phantomZones,
                        final ICrtView<Canvas> crtView) {
        this.zoneManager = zoneManager;
        this.alarmObjectManager = alarmObjectManager;
        this.phantomZones = phantomZones;
        this.crtView = crtView;

        // Registering here makes the layer call drawLayer whenever it is redrawn.
        phantomZones.addShapesCreator(this);
        alarmObjectManager.attach(this);
        // Only onZoneListUpdated acts; the other zone events are ignored here.
        zoneManager.attach(new IZoneManagerObserver() {
            @Override
            public void onZoneChanged(IZoneReadable z) {
            }

            @Override
            public void onZoneSaved(IZoneReadable z, boolean result) {
            }

            @Override
            public void onZoneRenamed(IZoneReadable z, boolean result) {
            }

            @Override
            public void onZoneCreated(IZoneReadable z, boolean result) {
            }

            @Override
            public void onZoneRemoved(IZoneReadable z, boolean result) {
            }

            @Override
            public void onZoneListUpdated(boolean result) {
                // After a refresh, the selection is dropped if the manager no longer knows its id,
                // so a removed zone is not drawn as active or offered to dialogs.
                if(activeZone != null && zoneManager.getZoneById(activeZone.getId()) == null)
                    activeZone = null;

                crtView.updateLayer(phantomZones);
            }
        });
    }

    @Override
    public void drawLayer(IShapeCreatableLayer layer) {
        // While the overlay is inactive nothing is added to the layer; drawing always targets
        // phantomZones rather than the layer argument.
        if (this.isActive()) {
            // Passes 0 as the id when no zone is active.
            new ZoneShapeCreator(zoneManager, crtView,
                    null == activeZone ? 0 : activeZone.getId())
                    .drawLayer(phantomZones);
        }
    }

    @Override
    public String getUIName() {
        return this.getContext().getString(R.string.zones_overlay_name);
    }

    @Override
    public void CloseUI() {
        super.CloseUI();

        // With the selection cleared, the next menu press opens the choice dialog, unless only one
        // zone exists.
        activeZone = null;
    }

    @Override
    public void requestPrepareOptionsMenu(Menu menu) {
        menu.add(0, ZONES_MENU_ITEM_ID, 0, R.string.zones_zones_menu_item)
                .setIcon(R.drawable.ic_menu_zone);
    }

    @Override
    public void handleOptionsMenuSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ZONES_MENU_ITEM_ID:
                // The dialogs are reached only if at least one zone is both non-empty and valid;
                // otherwise a message dialog is shown.
                if (!zoneManager.getZones().isEmpty() && isAnyValidZoneExists())
                    onZonePressed();
                else
                    new CMessageDialog(R.string.zones_you_have_no_created_zones_dlg_msg).show();
                break;
        }
    }

    /**
     * Returns true at the first non-empty, valid zone; an empty list gives false.
     */
    private boolean isAnyValidZoneExists() {
        for(IZone zone : zoneManager.getZones()) {
            if (!zone.isEmpty() && zone.isValid())
                return true;
        }
        return false;
    }

    @Override
    public void requestOverlaySettings() {

    }

    @Override
    public void requestRefresh() {
        // Both updates report back through the observer callbacks, which redraw the layer.
        alarmObjectManager.update();
        zoneManager.update();
    }

    @Override
    public void handleOverlayClick(SPOINT spoint) {

    }

    @Override
    public void onAlarmObjectListUpdated(boolean ok) {

    }

    @Override
    public void onAlarmObjectSaved(IAlarmObjectReadable alarmObjectReadable, boolean ok) {

    }

    @Override
    public void onAlarmObjectActivated(IAlarmObjectReadable alarmObjectReadable, boolean ok) {
        // Failed activations leave the drawing unchanged.
        if (ok) {
            crtView.updateLayer(phantomZones);
        }
    }

    @Override
    public void onAlarmObjectAdded(IAlarmObjectReadable alarmObjectReadable, boolean ok) {

    }

    @Override
    public void onAlarmObjectRemoved(IAlarmObjectReadable alarmObjectReadable, boolean ok) {
        if (ok) {
            crtView.updateLayer(phantomZones);
        }
    }

    @Override
    public void onVesselAdded(IAlarmObjectReadable alarmObjectReadable, int vesselId, boolean ok) {

    }

    @Override
    public void onVesselRemoved(IAlarmObjectReadable alarmObjectReadable, int vesselId, boolean ok) {

    }

    private void onZonePressed() {
        handleZonesActions();
    }

    private void handleZonesActions() {
        final ArrayList<IZone> zones = zoneManager.getZones();
        // A single zone is selected automatically, so the choice dialog is skipped.
        if (zones.size() == 1)
            activeZone = zones.get(0);

        // With no selection the user first picks from all zones; otherwise the actions dialog
        // opens directly for the active zone.
        if (activeZone == null) {
            new CZoneChoiceDialog(zoneManager.getZones(), null, new CZoneChoiceDialogListener())
                    .show();
        } else {
            new CZoneActionsDialog(zoneManager, alarmObjectManager, activeZone,
                    new CZoneChoiceDialogListener())
                    .show();
        }
    }

    /**
     * Receives the zone picked in either dialog and keeps the overlay's selection and map view in
     * step with it.
     */
    private class CZoneChoiceDialogListener implements IActiveZoneListener {
        @Override
        public void onActiveZoneChanged(IZone activeZone) {
            if (null != activeZone) {
                // Compared by reference: only a different zone object opens a new actions dialog
                // and becomes active, while re-picking the same zone just recentres.
                if (CZoneOverlay.this.activeZone != activeZone) {
                    new CZoneActionsDialog(zoneManager, alarmObjectManager, activeZone,
                            new CZoneChoiceDialogListener())
                            .show();

                    CZoneOverlay.this.activeZone = activeZone;
                }
                // Runs for any non-null zone, moving the chart view to the zone's points.
                crtView.goTo(activeZone.getPoints());
            }
        }
    }
}
