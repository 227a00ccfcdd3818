/*
 * Pairs a chart position with a timestamp as one mutable track sample. Both references are stored
 * as passed and can be replaced through the setters, so a shared Calendar changed elsewhere
 * changes this point too.
 */
package tornado.Vessels;

import java.util.Calendar;

import tornado.charts.math.GPOINT;

public class TrackPoint
{
    private GPOINT position;
    private Calendar dateTime;

    public TrackPoint(GPOINT position, Calendar dateTime)
    {
        this.position = position;
        this.dateTime = dateTime;
    }

    public GPOINT getPosition()
    {
        return position;
    }

    public void setPosition(GPOINT position)
    {
        this.position = position;
    }

    public Calendar getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(Calendar dateTime)
    {
        this.dateTime = dateTime;
    }

}
