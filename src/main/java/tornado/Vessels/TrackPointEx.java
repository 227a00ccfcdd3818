package tornado.Vessels;

import java.util.Calendar;

import tornado.charts.math.GPOINT;

/**
 * A track point with the speed and course at that point.
 */
public class TrackPointEx extends TrackPoint
{
    private final double speed;
    private final double course;

    public TrackPointEx(GPOINT position, Calendar dateTime, double speed, double course)
    {
        super(position, dateTime);
        this.speed = speed;
        this.course = course;
    }

    /**
     * A point whose speed and course are not known.
     */
    public static TrackPointEx fromTrackPoint(TrackPoint point)
    {
        return new TrackPointEx(point.getPosition(), point.getDateTime(), Double.NaN, Double.NaN);
    }

    public double getSpeed()
    {
        return speed;
    }

    public double getCourse()
    {
        return course;
    }
}
