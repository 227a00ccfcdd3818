/*
 * Callback run when settings change, with a flag saying whether the show-icons setting changed.
 */
package tornado.Vessels;

public interface IVesselServiceSettingsObserver {
	public void onSettingsChanged(boolean show_icons_changed);
}
