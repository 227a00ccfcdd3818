/*
 * Holds one flag, whether the test overlay draws loading information, and notifies every attached
 * listener each time setDrawLoadingInfo is called, even when the value does not change.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.TestOverlay;

import java.util.Vector;

public class CTestOverlayViewSettings {

	private final Vector<ITestOverlayViewSettingsListener> observers = new Vector<ITestOverlayViewSettingsListener>();
	private boolean drawLoadingInfo;


	CTestOverlayViewSettings(boolean isDrawLoadingInfo) {
		this.drawLoadingInfo = isDrawLoadingInfo;
	}

	public boolean isDrawLoadingInfo() {
		return drawLoadingInfo;
	}

	public void setDrawLoadingInfo(boolean drawLoadingInfo) {
		this.drawLoadingInfo = drawLoadingInfo;
		// Listeners are called synchronously on the caller's thread, after the new value is
		// stored.
		notifySettingsChanged();
	}

	public void attach(ITestOverlayViewSettingsListener o) {
		observers.add(o);
	}

	public void detach(ITestOverlayViewSettingsListener o) {
		observers.remove(o);
	}

	private void notifySettingsChanged() {
		for (ITestOverlayViewSettingsListener o : observers)
			o.onSettingsChanged();
	}
}
