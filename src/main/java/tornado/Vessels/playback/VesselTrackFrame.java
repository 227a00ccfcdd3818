/*
 * Holds one playback frame: the interpolated current point with its time, position and course, the
 * whole track, and the part already passed. A frame built from a time alone has no current point
 * and empty lists.
 */
package tornado.Vessels.playback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tornado.Common.Playback.AbstractPlaybackFrame;
import tornado.Vessels.TrackPoint;
import tornado.Vessels.TrackPointEx;
import tornado.charts.math.GPOINT;

public class VesselTrackFrame extends AbstractPlaybackFrame
{
	private final TrackPointEx currentPoint;
	private final List<TrackPoint> wholeTrack;
	private final List<TrackPoint> passedTrack;

	public VesselTrackFrame(Calendar time)
	{
		super(time);
		this.currentPoint = null;
		this.wholeTrack = new ArrayList<>();
		this.passedTrack = new ArrayList<>();
	}

	public VesselTrackFrame(TrackPointEx currentPoint, List<TrackPoint> wholeTrack, List<TrackPoint> passedTrack)
	{
		// The frame time comes from the current point, and both lists are stored by reference
		// rather than copied.
		super(currentPoint.getDateTime());
		this.currentPoint = currentPoint;
		this.wholeTrack = wholeTrack;
		this.passedTrack = passedTrack;
	}

	public GPOINT getPosition()
	{
		return currentPoint != null ? currentPoint.getPosition() : null;
	}
	/**
	 * Valid only when getPosition is non-null; on a time-only frame currentPoint is null and this
	 * throws NullPointerException.
	 */
	public double getCourse()
	{
		return currentPoint.getCourse();
	}

	public List<TrackPoint> getWholeTrack()
	{
		return wholeTrack;
	}

	public List<TrackPoint> getPassedTrack()
	{
		return passedTrack;
	}
}
