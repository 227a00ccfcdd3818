/*
 * Supplies playback frames for one in-memory vessel track. setTrack must run first: it sorts the
 * list in place newest first, takes the start and end times from its two ends, and builds a
 * rhumb-line interpolation strategy over it. requestFrame then answers synchronously, giving an
 * empty frame for times outside that range and otherwise a frame with the interpolated point and
 * the whole and passed tracks.
 */
package tornado.Vessels.playback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tornado.Common.Interpolation.ITrackInterpolationStrategy;
import tornado.Common.Interpolation.TrackInterpolationStrategy;
import tornado.Common.PathType;
import tornado.Common.Playback.IPlaybackSource;
import tornado.Vessels.TrackPoint;
import tornado.Vessels.TrackPointEx;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class VesselTrackPlaybackSource implements IPlaybackSource<VesselTrackFrame>
{
	private List<TrackPointEx> track;
	private Calendar startDateTime;
	private Calendar endDateTime;
	private ITrackInterpolationStrategy interpolationStrategy;

	public VesselTrackPlaybackSource()
	{
	}

	@Override
	public void requestFrame(Calendar frameTime, Object userState, IAsyncRequestListenerEx<VesselTrackFrame> listener)
	{
		// A time equal to the start or end is neither before nor after it, so it falls through to
		// createFrame.
		if(frameTime.before(startDateTime))
		{
			listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<>(new VesselTrackFrame(frameTime), userState));
			return;
		}
		else if (frameTime.after(endDateTime))
		{
			listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<>(new VesselTrackFrame(frameTime), userState));
			return;
		}

		VesselTrackFrame frame = createFrame(track, frameTime);

		listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<>(frame, userState));
	}

	@Override
	public Calendar getStartDateTime()
	{
		return startDateTime;
	}

	@Override
	public Calendar getEndDateTime()
	{
		return endDateTime;
	}

	private VesselTrackFrame createFrame(List<TrackPointEx> trackPoints, Calendar frameTime)
	{
		List<TrackPoint> allPoints = new ArrayList<>();
		// The copy keeps the frame's list separate from track, though it holds the same point
		// objects in descending time order.
		allPoints.addAll(trackPoints);
		List<TrackPoint> passedPoints = new ArrayList<>();
		// Walks from the oldest point at the highest index down to index 1, keeping points
		// strictly before frameTime, so passedPoints runs oldest first with the interpolated point
		// last. With times 300, 200, 100 and frameTime 250, it gets 100, 200 and then the point
		// for 250.
		for (int i = trackPoints.size() - 1; i > 0; i--)
		{
			TrackPoint point1 = trackPoints.get(i);
			if (frameTime.after(point1.getDateTime()))
			{
				passedPoints.add(point1);
			}
		}
		TrackPointEx approxPoint = interpolationStrategy.getInterpolatedPoint(frameTime);
		passedPoints.add(approxPoint);

		return new VesselTrackFrame(approxPoint, allPoints, passedPoints);
	}

	public List<TrackPointEx> getTrack() {
		return track;
	}

	public void setTrack(List<TrackPointEx> track) {
		this.track = track;
		sortTrackAsc();
		// setDates relies on the descending order that sortTrackAsc leaves, and an empty track
		// makes it throw IndexOutOfBoundsException.
		setDates();
		interpolationStrategy = new TrackInterpolationStrategy(track, PathType.RhumbLine);
	}

	private void sortTrackAsc()
	{
		Collections.sort(track, new Comparator<TrackPointEx>()
		{
			@Override
			public int compare(TrackPointEx o1, TrackPointEx o2)
			{
				return o1.getDateTime().compareTo(o2.getDateTime());
			}
			;
		});
		Collections.reverse(track);
	}

	private void setDates(){
		// After the descending sort the last element is the oldest, so with times 300, 200, 100
		// the start is 100 and the end is 300.
		startDateTime = track.get(track.size() - 1).getDateTime();
		endDateTime = track.get(0).getDateTime();
	}
}
