/*
 * Source of playback frames that gives its time range and delivers the frame for a requested time
 * through an async listener.
 */
package tornado.Common.Playback;

import java.util.Calendar;

import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public interface IPlaybackSource<T1 extends IPlaybackFrame> {
    public Calendar getEndDateTime();
    public Calendar getStartDateTime();

    public void requestFrame(Calendar frameTime, Object userState, IAsyncRequestListenerEx<T1> onRequestCompleted);
}
