/*
 * Describes how one vessel's track is shown: its vessel and group ids, its terminal type and
 * terminal id, and the visible period.
 */
package tornado.Vessels;

public class VesselTrackViewStateItem {
    private long vesselId;
    private long vesselGroupId;
    private int terminalTypeId;
    private int terminalId;
    private long period;

    public long getVesselId() {
        return vesselId;
    }

    public long getVesselGroupId() {
        return vesselGroupId;
    }

    public long getPeriod() {
        return period;
    }

    /**
     * Returns the terminalTypeId given to the constructor.
     */
    public int getTrackTypeId() {
        return terminalTypeId;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public VesselTrackViewStateItem(long vesselId, long vesselGroupId,
                                    int terminalTypeId, int terminalId ,
                                    long visibleTrackPeriod) {
        this.vesselId = vesselId;
        this.vesselGroupId = vesselGroupId;
        this.terminalTypeId = terminalTypeId;
        this.terminalId = terminalId;
        this.period = visibleTrackPeriod;
    }

    /**
     * The period is the only field that can change after construction.
     */
    public void setPeriod(long period) {
        this.period = period;
    }
}
