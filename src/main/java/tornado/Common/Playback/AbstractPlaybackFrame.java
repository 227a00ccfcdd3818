/*
 * Base frame that keeps the time passed to its constructor and returns it.
 */
package tornado.Common.Playback;

import java.util.Calendar;

public abstract class AbstractPlaybackFrame implements IPlaybackFrame {

	public AbstractPlaybackFrame(Calendar time){
		this.time = time;
	}
	
    private Calendar time;
    public Calendar getTime() {
        return time;
    }
}
