/*
 * Strategy that holds a list of track points and a path type, and returns a track point computed
 * for any given time.
 */
package tornado.Common.Interpolation;

import java.util.Calendar;
import java.util.List;

import tornado.Common.PathType;
import tornado.Vessels.TrackPointEx;

public interface ITrackInterpolationStrategy {
    public List<TrackPointEx> getTrack();
    public void setTrack(List<TrackPointEx> trackPoints);
    public PathType getPathType();
    public void setPathType(PathType pathType);

    public TrackPointEx getInterpolatedPoint(Calendar interpolatedPointTime);
}
