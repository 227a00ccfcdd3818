/*
 * Binds a vessel id and a terminal id to one VesselTrackPoint; all three fields are final and are
 * set only in the constructor.
 */
package tornado.Vessels;

public class TrackUpdateItem
{
	private final int vesselId;
	private final int terminalId;
	private final VesselTrackPoint trackPoint;

	public TrackUpdateItem(int vesselId, int terminalId, VesselTrackPoint trackPoint)
	{
		this.vesselId = vesselId;
		this.terminalId = terminalId;
		this.trackPoint = trackPoint;
	}

	public int getVesselId()
	{
		return vesselId;
	}

	public int getTerminalId()
	{
		return terminalId;
	}

	public VesselTrackPoint getTrackPoint()
	{
		return trackPoint;
	}
}
