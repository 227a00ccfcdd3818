/*
 * Keeps the track-view state items, with addState ensuring that only one item per vessel id
 * remains.
 */
package tornado.Vessels;

import java.util.ArrayList;
import java.util.List;

public class VesselTrackViewState {
    ArrayList<VesselTrackViewStateItem> vesselsStateItems = new ArrayList<VesselTrackViewStateItem>();

    /**
     * Drops every existing item with the same vessel id, whatever its group, then appends the new
     * item at the end.
     */
    public void addState(VesselTrackViewStateItem newItem) {
        List<VesselTrackViewStateItem> items = getVesselsStateItems();
        // Walks backwards so that removing an index never skips the element that moves into its
        // place.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getVesselId() == newItem.getVesselId()) {
                items.remove(i);
            }
        }
        getVesselsStateItems().add(newItem);
    }

    public void removeState(long vesselId) {
        List<VesselTrackViewStateItem> items = getVesselsStateItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getVesselId() == vesselId) {
                items.remove(i);
            }
        }
    }

    /**
     * Unlike addState and removeState, this matches on both vessel id and group id.
     */
    public boolean isContain(long vesselId, long vesselGroupId) {
        for (VesselTrackViewStateItem item : getVesselsStateItems()) {
            if (item.getVesselId() == vesselId && item.getVesselGroupId() == vesselGroupId) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<VesselTrackViewStateItem> getVesselsStateItems() {
        return vesselsStateItems;
    }
}
