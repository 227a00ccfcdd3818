/*
 * Groups several playback frames that share one time into a single frame. Callers can then pick
 * out a child frame by its class.
 */
package tornado.Common.Playback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompoundFrame implements IPlaybackFrame {
    private List<IPlaybackFrame> frames = new ArrayList<IPlaybackFrame>();

    public CompoundFrame(List<IPlaybackFrame> frames){
        for (IPlaybackFrame frame : frames){
            // Each child's time is compared with the first child's time, so any mismatch makes
            // construction fail. An empty list passes this check, but getTime then throws
            // IndexOutOfBoundsException.
            if (!frame.getTime().equals(frames.get(0).getTime())){
                throw new IllegalArgumentException("Invalid child frames with different dates");
            }
        }
        // Keeps the caller's list rather than a copy.
        this.frames = frames;
    }

    public Calendar getTime() {
        return frames.get(0).getTime();
    }

    public <T extends IPlaybackFrame> T getFrameOfType(Class<T> type) {
        for(IPlaybackFrame frame : frames) {
            // Returns the first child whose class is the given type or a subtype of it, and
            // returns null when no child matches.
            if(type.isAssignableFrom(frame.getClass())) {
                return (T) frame;
            }
        }

        return null;
    }

    public List<IPlaybackFrame> getAllFrames() {
        return frames;
    }
}
