/*
 * One point of a track, holding a timestamp, a GPOINT position, a total cost and the names of the
 * charts in use, all fixed at construction. It exposes the timestamp through IHasDate, so points
 * can share date-based handling with CdmoPaysReport.
 */
package tornado.Services.Cdmo.entities;

import java.util.Date;
import java.util.List;

import tornado.charts.math.GPOINT;

public class CdmoPaysTrackPoint implements IHasDate {

    private Date time;

    private GPOINT position;

    private double totalCost;

    /**
     * The list reference is stored as given and returned unchanged by getUsedCharts, so a change
     * made through either reference is visible through the other.
     */
    private List<String> usedCharts;

    public CdmoPaysTrackPoint(
            Date time,
            GPOINT position,
            double totalCost,
            List<String> usedCharts) {
        this.time = time;
        this.position = position;
        this.totalCost = totalCost;
        this.usedCharts = usedCharts;
    }

    /************************************************************************/
    /* IHasDate overrides                                                   */
    /************************************************************************/

    @Override
    public Date getDate() {
        // The IHasDate date of a track point is its timestamp.
        return time;
    }

    /************************************************************************/
    /* Properties                                                           */
    /************************************************************************/

    public GPOINT getPosition() {
        return position;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public List<String> getUsedCharts() {
        return usedCharts;
    }
}
