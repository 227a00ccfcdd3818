/*
 * Callback receiving the chosen vessel; CVesselsOverlay's inner listener implements it.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import tornado.Vessels.Vessel;

public interface IVesselChoiceDialogListener {
    void onActiveVesselChanged(Vessel _activeVessel);
}
