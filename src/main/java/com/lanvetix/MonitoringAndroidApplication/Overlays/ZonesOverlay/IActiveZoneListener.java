/*
 * Callback that delivers the zone a dialog has made active.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import tornado.Zones.IZone;

public interface IActiveZoneListener {
    void onActiveZoneChanged(IZone activeZone);
}
