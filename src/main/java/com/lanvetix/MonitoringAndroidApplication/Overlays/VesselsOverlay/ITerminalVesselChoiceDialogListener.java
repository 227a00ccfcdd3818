/*
 * Callback receiving the terminal chosen in a terminal choice dialog.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.VesselsOverlay;

import tornado.Vessels.TerminalBase;

public interface ITerminalVesselChoiceDialogListener {
    void onTerminalChosen(TerminalBase _terminal);
}
