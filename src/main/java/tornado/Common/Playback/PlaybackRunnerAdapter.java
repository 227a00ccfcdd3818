/*
 * Empty implementation of every observer callback, so subclasses override only the events they
 * need.
 */
package tornado.Common.Playback;

public class PlaybackRunnerAdapter<T extends IPlaybackFrame> implements IPlaybackRunnerObserver<T>{
    @Override
    public void frameChanged(T newFrame) {

    }

    @Override
    public void animationStatusChanged(boolean isInProgress) {

    }

    @Override
    public void requestingStatusChanged(boolean isInProgress) {

    }
}
