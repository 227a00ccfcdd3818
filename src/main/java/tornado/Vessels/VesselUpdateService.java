/*
 * Refreshes vessel data in two asynchronous steps. update loads vessel groups; when they arrive,
 * tracks already held for the same group and vessel are moved onto the new vessel objects and the
 * groups are installed in the manager. Then new positions since latestUpdateTime are requested and
 * added to the tracks of vessels whose track is shown, and the manager is notified.
 */
package tornado.Vessels;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import tornado.Services.Vessels.VesselsDataSource;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class VesselUpdateService  {
    private final VesselsDataSource dataSource = new VesselsDataSource();
    private final VesselManager vesselManager;
    /**
     * Set when the service is built and reset each time a position request is issued, so each
     * request asks for positions since the previous request was sent.
     */
    private Date latestUpdateTime;


    public VesselUpdateService(VesselManager vesselManager) {
        this.vesselManager = vesselManager;
        setLatestUpdateTimeToNow();
    }

    public void update() {
        updateVesselGroups();
    }

    private void updateVesselGroups() {
        System.out.println("vessel groups are being updated...");
        dataSource.loadVesselGroupsAsync(new IAsyncRequestListenerEx<Vector<VesselGroup>>() {
            @Override
            public void onAsyncRequestCompleted(AsyncCompletedEventArgs<Vector<VesselGroup>> args) {
                try {
                    System.out.println("vessel groups loaded.");
                    // Exceptions from processing are printed; if one occurs before
                    // setVesselGroups, the manager keeps its old groups.
                    processVesselGroups(args.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void processVesselGroups(Vector<VesselGroup> result) {
        applyVesselGroups(result);
        updateTracks();


    }

    private void applyVesselGroups(Vector<VesselGroup> vesselGroups) {
        // Key is "groupId:vesselId"; the separator keeps e.g. group 1/vessel 23 and group 12/vessel 3 apart
        HashMap<String, VesselTrack> vesselTrackHashMap = new HashMap<String, VesselTrack>();
        // Indexes the current tracks by group and vessel id before the groups are replaced, so
        // that existing track points survive the reload.
        for (VesselGroup vesselGroup : vesselManager.getVesselGroups()) {
            for (Vessel vessel : vesselGroup) {
                vesselTrackHashMap.put(String.valueOf(vesselGroup.Id) + ":" + vessel.getId(), vessel.getTrack());
            }
        }

        for (VesselGroup vesselGroup : vesselGroups) {
            for (Vessel vessel : vesselGroup) {
                // A vessel that is new to its group keeps whatever track came with the loaded
                // object.
                if (vesselTrackHashMap.containsKey(String.valueOf(vesselGroup.Id) + ":" + vessel.getId())) {
                    VesselTrack track = vesselTrackHashMap.get(String.valueOf(vesselGroup.Id) + ":" + vessel.getId());
                    vessel.setTrack(track);
                }
            }
        }

        // Installing the groups last means updateTracks, which runs next, already sees the new
        // vessels.
        vesselManager.setVesselGroups(vesselGroups);
    }

    public void updateTracks() {
        // With no vessels nothing is requested, and latestUpdateTime is left unchanged.
        if (vesselManager.getVessels().size() == 0) {
            return;
        }
        System.out.println("vessel tracks are being updated...");
        dataSource.loadNewPositionsAsync(latestUpdateTime, new IAsyncRequestListenerEx<List<TrackUpdateItem>>() {
            @Override
            public void onAsyncRequestCompleted(AsyncCompletedEventArgs<List<TrackUpdateItem>> args) {
                try {
                    List<TrackUpdateItem> updateItems = args.getResult();

                    System.out.println(updateItems.size() + " new positions received");
                    processUpdateItems(updateItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This runs right after the request is issued, not when its response arrives.
        setLatestUpdateTimeToNow();
    }

    private void setLatestUpdateTimeToNow() {
        latestUpdateTime = new Date();
    }

    private void processUpdateItems(List<TrackUpdateItem> updateItems) {
        applyTrackUpdateItems(updateItems);
        notifyUpdated();
    }

    private void applyTrackUpdateItems(List<TrackUpdateItem> updateItems) {
        for (TrackUpdateItem updateItem : updateItems) {
            // One vessel id can appear in several groups, and each copy's track gets the point.
            for (Vessel vessel : vesselManager.getVesselsById(updateItem.getVesselId())) {
                VesselTrack track = vessel.getTrack();
                // Vessels with no track, or whose track is not shown for this terminal, are
                // skipped.
                if (track != null && vesselManager.isTrackShow(vessel, updateItem.getTerminalId())) {
                    track.updateWith(updateItem.getTrackPoint());
                }
            }
        }
    }

    private void notifyUpdated() {
        vesselManager.notifyUpdated();
    }
}
