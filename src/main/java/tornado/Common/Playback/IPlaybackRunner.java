/*
 * Controls for frame-by-frame playback. They cover frame navigation by number, by time or by
 * relative step, the frame time interval, the animation delay, and start, pause and stop.
 * Observers are told when the frame changes, when animation starts or stops, and when a request
 * starts or ends.
 */
package tornado.Common.Playback;

import java.util.Calendar;

public interface IPlaybackRunner<T1 extends IPlaybackFrame> {
    public int getCurrentFrameNumber();
    public int getFramesCount();
    public T1 getCurrentFrame();
    public int getInterval();
    public void setInterval(int frameTimeSpanMilliseconds);
    public int getAnimationSpeed();
    public void setAnimationSpeed(int animationDelayMilliseconds);
    public void setDateTime(Calendar frameTime);
    public void setFrameNumber(int number);
    public void firstFrame();
    public void lastFrame();
    public void previousFrame();
    public void nextFrame();
    public void reloadCurrentFrame();
    public void start();
    public void pause();
    public void stop();
    public boolean isInProgress();
    public boolean isLastFrame();
    public boolean isFirstFrame();
    public void addObserver(IPlaybackRunnerObserver<T1> observer);
    public void removeObserver(IPlaybackRunnerObserver<T1> observer);
}
