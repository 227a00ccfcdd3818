/*
 * A callback that is fired whenever the test overlay's view settings change.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.TestOverlay;

public interface ITestOverlayViewSettingsListener {
	void onSettingsChanged();
}
