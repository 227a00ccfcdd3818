/*
 * Turns recorded AIS position messages into time-interpolated playback frames. setUAisData takes
 * the data and, in this order, converts each vessel's positions into a track, works out the time
 * range covered, and builds one rhumb-line interpolator per vessel. These maps are shared with
 * requestFrame, which asks every interpolator for a point at the frame time and builds a vessel
 * from that point and the vessel's information message. The frame, or the first error, goes to the
 * listener.
 */
package tornado.Vessels.playback.SurroundingUAis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import tornado.AisVessels.IUAisVessel;
import tornado.AisVessels.UAisInformationMessage;
import tornado.AisVessels.UAisPositionMessage;
import tornado.AisVessels.UAisVessel;
import tornado.Common.Interpolation.TrackInterpolationStrategy;
import tornado.Common.PathType;
import tornado.Common.Playback.IPlaybackSource;
import tornado.Vessels.TrackPointEx;
import tornado.Vessels.playback.TrackConverter;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class SurroundingUAisPlaybackSource implements IPlaybackSource<SurroundingUAisFrame>
{
    private UAisData uAisData;
    /**
     * Track points per vessel, keyed by MMSI, as produced by TrackConverter.
     */
    private Hashtable<Integer, List<TrackPointEx>> aisTrack = new Hashtable<Integer, List<TrackPointEx>>();
    /**
     * One interpolator per MMSI key of aisTrack, so requestFrame can look one up for each track.
     */
    private Hashtable<Integer, TrackInterpolationStrategy> interpolationStrategies = new Hashtable<Integer, TrackInterpolationStrategy>();
    private Calendar startDateTime = null;
    private Calendar endDateTime = null;
    public void setUAisData(UAisData uAisData){
		this.uAisData = uAisData;
		// Tracks must be built first because both following steps read aisTrack.
		calculateUAisTracks();
		setDates();
		setUpTrackInterpolationStrategies();
	}
	
	/**
	 * The code reads the last point of each track as its start and index 0 as its end, so tracks
	 * are expected newest first. With tracks spanning 10:00–10:30 and 09:50–10:20, the range is
	 * 09:50–10:30. Tracks with fewer than two points are skipped, and if none qualifies, both
	 * dates stay null.
	 */
	private void setDates(){
		startDateTime = null;
		endDateTime = null;
		for(Integer mmsi : aisTrack.keySet()){
			List<TrackPointEx> track = aisTrack.get(mmsi);
			if(track.size() >= 2){
	    		Calendar startDateTimeTemp = track.get(track.size()-1).getDateTime();
	    		Calendar endDateTimeTemp = track.get(0).getDateTime();
	    		if(startDateTime == null || startDateTimeTemp.before(startDateTime)){
	        		startDateTime = startDateTimeTemp;
	        	}
	        	if(endDateTime == null || endDateTimeTemp.after(endDateTime)){
	        		endDateTime = endDateTimeTemp;
	        	}
			}
		}
	}
	private void setUpTrackInterpolationStrategies(){
		interpolationStrategies.clear();
		for(Integer mmsi : aisTrack.keySet()){
			interpolationStrategies.put(mmsi, new TrackInterpolationStrategy(aisTrack.get(mmsi), PathType.RhumbLine));
		}
	}
	private void calculateUAisTracks(){
		// Clearing first drops vessels from any earlier data set.
		aisTrack.clear();
		for(Integer mmsi : uAisData.getPositionMessages().keySet()){
			aisTrack.put(mmsi, TrackConverter.convertPositions(uAisData.getPositionMessages().get(mmsi)));
        }
	}
	
    public void requestFrame(Calendar frameTime, Object userState, 
    		IAsyncRequestListenerEx<SurroundingUAisFrame> listener)
    {
    	List<IUAisVessel> vessels = new ArrayList<IUAisVessel>();
    	for(Integer mmsi : aisTrack.keySet()){
    		try{	    		
    			UAisInformationMessage informationMessage = uAisData.getInformationMessages().get(mmsi);
	    		// A null point means the vessel has no position at this time, so it is left out of
	    		// the frame.
	    		TrackPointEx position =  interpolationStrategies.get(mmsi).getInterpolatedPoint(frameTime);
	    		if(position != null){
	    			IUAisVessel vessel = createVessel(mmsi, informationMessage, position);
	    			vessels.add(vessel);
	    		}
    		}catch(Exception e){
    			e.printStackTrace();
    			listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<SurroundingUAisFrame>(e));
    			return;
    		}
    	}
    	// Reached only when no vessel failed; the frame may hold no vessels at all.
    	SurroundingUAisFrame frame = new SurroundingUAisFrame(frameTime, vessels);
    	listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<SurroundingUAisFrame>(frame));
    }

	private IUAisVessel createVessel(int mmsi, UAisInformationMessage informationMessage,
			TrackPointEx position) throws Exception {
		return new UAisVessel(informationMessage, toPositionMessage(mmsi, position));
	}
    /**
     * Only MMSI, course, speed and position are filled from the interpolated point.
     */
    private static UAisPositionMessage toPositionMessage(int mmsi, TrackPointEx position){
    	UAisPositionMessage positionMessage = new UAisPositionMessage();
    	positionMessage.setMmsi(mmsi);
    	positionMessage.setCog(position.getCourse());
    	positionMessage.setSog(position.getSpeed());
    	positionMessage.setLat100Sec(position.getPosition().getLat100Sec());
    	positionMessage.setLon100Sec(position.getPosition().getLon100Sec());
    	return positionMessage;
    }
    
    public Calendar getStartDateTime()
    {
		return startDateTime;
    }

    public Calendar getEndDateTime()
    {
    	return endDateTime;
    }
}
