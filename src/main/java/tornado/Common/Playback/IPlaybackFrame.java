/*
 * A playback frame exposes only the time it shows.
 */
package tornado.Common.Playback;

import java.util.Calendar;

public interface IPlaybackFrame {
    public Calendar getTime();
}
