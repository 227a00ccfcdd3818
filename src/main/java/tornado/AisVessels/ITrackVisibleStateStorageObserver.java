/*
 * Callback invoked to notify an observer that a track's visible state has changed.
 */
package tornado.AisVessels;

public interface ITrackVisibleStateStorageObserver {
	public void onTrackVisibleStateChanged();
}
