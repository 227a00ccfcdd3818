/*
 * Converts vessel track data into the point types used for playback and drawing. Each stored track
 * point becomes a GPOINT from getLat100Sec and getLon100Sec, plus a Calendar from its Unix-seconds
 * getPosDateTime, and is wrapped as a TrackPoint or TrackPointEx. Other overloads strip points
 * back to bare GPOINT lists. convertPositions also carries speed and course, and returns its
 * result newest first.
 */
package tornado.Vessels.playback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tornado.Common.Entities.IPositionData;
import tornado.Vessels.TrackPoint;
import tornado.Vessels.TrackPointEx;
import tornado.Vessels.VesselTrack;
import tornado.Vessels.VesselTrackPoint;
import tornado.charts.math.GPOINT;
import tornado.utils.datetime.DateUtils;

public class TrackConverter 
{
	public static List<TrackPoint> convert(Collection<VesselTrackPoint> sourceTrack)
	{
		// Output keeps the source collection's iteration order, and an empty source gives an empty
		// list.
		List<TrackPoint> convertedTrack = new ArrayList<>(sourceTrack.size());
		
		for (VesselTrackPoint sourcePoint : sourceTrack) 
		{
			final GPOINT position = new GPOINT(
					sourcePoint.getLat100Sec(), 
					sourcePoint.getLon100Sec());
			final Calendar dateTime = DateUtils.calendarFromUnixSeconds(sourcePoint.getPosDateTime());
			
			TrackPoint convertedPoint = new TrackPoint(position, dateTime);
			
			convertedTrack.add(convertedPoint);
		}
		
		return convertedTrack;
	}
	
	public static List<TrackPointEx> convertEx(Collection<VesselTrackPoint> sourceTrack)
	{
		List<TrackPointEx> convertedTrack = new ArrayList<>(sourceTrack.size());
		
		for (VesselTrackPoint sourcePoint : sourceTrack) 
		{
			final GPOINT position = new GPOINT(
					sourcePoint.getLat100Sec(), 
					sourcePoint.getLon100Sec());
			final Calendar dateTime = DateUtils.calendarFromUnixSeconds(sourcePoint.getPosDateTime());
			
			TrackPoint convertedPoint = new TrackPoint(position, dateTime);
			
			// The only step beyond convert is this fromTrackPoint call on each plain TrackPoint.
			convertedTrack.add(TrackPointEx.fromTrackPoint(convertedPoint));
		}
		
		return convertedTrack;
	}
	
	public static ArrayList<GPOINT> convert(List<TrackPointEx> sourceTrack)
	{
		ArrayList<GPOINT> convertedTrack = new ArrayList<GPOINT>(sourceTrack.size());
		
		for (TrackPointEx point : sourceTrack) 
		{
			convertedTrack.add(point.getPosition());
		}
		
		return convertedTrack;
	}
	
	public static ArrayList<GPOINT> convert(VesselTrack sourceTrack)
	{
		ArrayList<GPOINT> convertedTrack = new ArrayList<>(sourceTrack.getTrackPoints().size());
		
		for (VesselTrackPoint trackPoint : sourceTrack.getTrackPoints()) 
		{
			// Each VesselTrackPoint is added unchanged, which compiles only because
			// VesselTrackPoint is a GPOINT, so the list holds the source objects themselves.
			convertedTrack.add(trackPoint);
		}
		
		return convertedTrack;
	}
	
	public static ArrayList<TrackPointEx> convertPositions(Collection<? extends IPositionData> positions)
	{
		ArrayList<TrackPointEx> track = new ArrayList<>(positions.size());
		for (IPositionData message : positions) 
		{
			TrackPointEx point = new TrackPointEx(
					new GPOINT(message.getLat100Sec(), message.getLon100Sec()),
					DateUtils.calendarFromUnixSeconds(message.getPosDateTime()),
					message.getSog(),
					message.getCog());
			track.add(point);
		}
		// Sorting by time ascending and then reversing leaves the list newest first: posDateTime
		// values 100, 300, 200 end as 300, 200, 100.
		Collections.sort(track, new Comparator<TrackPointEx>() {
			@Override
			public int compare(TrackPointEx o1, TrackPointEx o2) {
				return o1.getDateTime().compareTo(o2.getDateTime());
			};
		});
		Collections.reverse(track);
		
		return track;
	}
}
