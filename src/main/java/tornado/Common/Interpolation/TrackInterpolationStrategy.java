/*
 * Produces a vessel position for a requested time from a list of track points. Position is
 * interpolated along a great circle or a rhumb line, and speed is interpolated linearly.
 * getInterpolatedPoint reads the list and path type set through the constructor or setters. It
 * hands the position step to getPointBetween.
 */
package tornado.Common.Interpolation;

import java.util.Calendar;
import java.util.List;

import tornado.Common.PathType;
import tornado.Vessels.TrackPoint;
import tornado.Vessels.TrackPointEx;
import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;

public class TrackInterpolationStrategy implements ITrackInterpolationStrategy {
	
    /**
     * The list is read as pairs (i-1, i), and the comparisons in getInterpolatedPoint need the
     * element at i-1 to be later in time than the one at i.
     */
    private List<TrackPointEx> trackPoints;
    private PathType pathType;

    public TrackInterpolationStrategy() {
    }

    public TrackInterpolationStrategy(List<TrackPointEx> trackPoints, PathType pathType) {
        this.trackPoints = trackPoints;
        this.pathType = pathType;
    }

    public List<TrackPointEx> getTrack() {
        return trackPoints;
    }

    public void setTrack(List<TrackPointEx> trackPoints) {
        this.trackPoints = trackPoints;
    }

    public PathType getPathType() {
        return pathType;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
    }
    
    /**
     * A lone track point is shown only while the requested time is within half this many seconds
     * of it, so the default 120 gives 60000 ms either side; zero or less turns this off.
     */
    private int visibilityTimeoutSeconds =120;
    
    public int getVisibilityTimeoutSeconds() {
		return visibilityTimeoutSeconds;
	}

	public void setVisibilityTimeoutSeconds(int visibilityTimeoutSeconds) {
		this.visibilityTimeoutSeconds = visibilityTimeoutSeconds;
	}
	
    public TrackPointEx getInterpolatedPoint(Calendar interpolatedDate) {
        TrackPoint interpolatedPoint = null;
        double course = 0;
        double spd = 0;
        // если вдруг прилетел 1 пакет, то его рисуем в ожидании следующего.
        if (this.trackPoints.size() == 1 && visibilityTimeoutSeconds > 0) {
            long dt = trackPoints.get(0).getDateTime().getTime().getTime();
            long interpolatedDt = interpolatedDate.getTime().getTime();

            if (Math.abs(dt - interpolatedDt) < visibilityTimeoutSeconds * 1000 / 2) {
                interpolatedPoint = this.trackPoints.get(0);
                spd = this.trackPoints.get(0).getSpeed();
                course = this.trackPoints.get(0).getCourse();
            }
        }

        // The loop is not entered for fewer than two points, so an empty list yields null and a
        // single point keeps its own speed and course.
        for (int i = trackPoints.size() - 1; i > 0; i--) {
            TrackPointEx segmentEnd = trackPoints.get(i);
            TrackPointEx segmentStart = trackPoints.get(i - 1);

            // This is set on each pass, so an exact or interpolated match gets the bearing between
            // its segment's two positions rather than a stored course.
            course = CrtAux.getBearing(segmentEnd.getPosition(), segmentStart.getPosition());

            if (interpolatedDate.equals(segmentEnd.getDateTime())) {
                interpolatedPoint = segmentEnd;
                spd = segmentEnd.getSpeed();
                break;
            }
            if (interpolatedDate.equals(segmentStart.getDateTime())) {
                interpolatedPoint = segmentStart;
                spd = segmentStart.getSpeed();
                break;
            }

            if (segmentEnd.getDateTime().before(interpolatedDate) &&
                    segmentStart.getDateTime().after(interpolatedDate)) {
                // This is the fraction of the way from segmentEnd to segmentStart: times 0 s and
                // 10 s with a request at 4 s give k = 0.4, so speeds 10 and 20 give 14.
                float k = (float) (interpolatedDate.getTime().getTime() - segmentEnd.getDateTime().getTime().getTime()) /
                        (segmentStart.getDateTime().getTime().getTime() - segmentEnd.getDateTime().getTime().getTime());
                GPOINT interpolatedPosition = getPointBetween(segmentEnd, segmentStart, k);
                spd = segmentEnd.getSpeed() + (segmentStart.getSpeed() - segmentEnd.getSpeed()) * k;
                interpolatedPoint = new TrackPoint(interpolatedPosition, interpolatedDate);
                break;
            }
        }

        if (interpolatedPoint == null) {
            return null;
        }
        // The result carries the requested time, even when an existing point was matched exactly.
        return new TrackPointEx(interpolatedPoint.getPosition(), interpolatedDate, spd, course);
    }

    private GPOINT getPointBetween(TrackPointEx firstPoint, TrackPointEx secondPoint, float koef) {
        // Any path type other than GreatCircle, including null, uses the rhumb line.
        return this.pathType == PathType.GreatCircle?
            CrtAux.greatCircleBetween(firstPoint.getPosition(), secondPoint.getPosition(), koef):
            CrtAux.rhumbBetween(firstPoint.getPosition(), secondPoint.getPosition(), koef);
    }
}
