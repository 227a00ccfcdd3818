/*
 * Read-only record of one trip: its id, the id of its vessel, a name, and the start and end
 * timestamps, all fixed by the constructor. The Date objects are stored and returned as passed,
 * without copying.
 */
package tornado.Services.Wave.Model;

import java.util.Date;

public class WaveTrip {

    private int tripId;
    private int vesselId;
    private String tripName;
    private Date startDateTime;
    private Date endDateTime;

    public WaveTrip(int tripId, int vesselId, String tripName, Date startDateTime, Date endDateTime) {
        this.tripId = tripId;
        this.vesselId = vesselId;
        this.tripName = tripName;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripName() {
        return tripName;
    }

    public Date getStartDateTime() {
        return startDateTime;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public int getVesselId() {
        return vesselId;
    }
}
