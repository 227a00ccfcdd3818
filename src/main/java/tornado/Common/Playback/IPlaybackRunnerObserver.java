/*
 * Callbacks from a playback runner for a new frame, for animation starting or stopping, and for a
 * frame request starting or ending.
 */
package tornado.Common.Playback;

public interface IPlaybackRunnerObserver<T extends IPlaybackFrame> {
    public void frameChanged(T newFrame);
    public void animationStatusChanged(boolean isInProgress);
    public void requestingStatusChanged(boolean isInProgress);
}
