/*
 * Keeps a vessel's track points with at most one point per id, sorted newest first. Each update
 * replaces any point that has the same id, then re-sorts the whole list.
 */
package tornado.Vessels;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class VesselTrack {
    private final Vector<VesselTrackPoint> trackPoints = new Vector<VesselTrackPoint>();
    /**
     * Returns the live list, so callers see later updates and any change they make alters the
     * track itself.
     */
    public Vector<VesselTrackPoint> getTrackPoints() {
        return trackPoints;
    }

    public boolean isEmpty() {
        return trackPoints.size() == 0;
    }

    /**
     * Removing by id first means a repeated point replaces the older copy instead of duplicating
     * it.
     */
    public void updateWith(VesselTrackPoint trackPoint) {
        removeTrackPointWithId(trackPoint.getId());
        trackPoints.add(trackPoint);
        sortTrackPoints();
    }

    private boolean removeTrackPointWithId(int Id) {
        VesselTrackPoint existingPoint = null;
        for (VesselTrackPoint trackPoint : trackPoints) {
            if (trackPoint.getId() == Id) {
                existingPoint = trackPoint;
                break;
            }
        }

        if (existingPoint != null) {
            trackPoints.remove(existingPoint);
            return true;
        } else {
            return false;
        }
    }

    private void sortTrackPoints() {
        // Sorts by posDateTime ascending, breaking ties by id, then reverses the list. For
        // example, points (time 5, id 2), (time 7, id 1) and (time 5, id 3) end up in the order id
        // 1, id 3, id 2.
        Collections.sort(trackPoints, new Comparator<VesselTrackPoint>() {
            public int compare(VesselTrackPoint o1, VesselTrackPoint o2) {
                int dateCompareResult = Double.compare(o1.getPosDateTime(), o2.getPosDateTime());
                if (dateCompareResult == 0) {
                    dateCompareResult = Double.compare(o1.getId(), o2.getId());
                }
                return dateCompareResult;
            }
        });
        Collections.reverse(trackPoints);
    }
}
