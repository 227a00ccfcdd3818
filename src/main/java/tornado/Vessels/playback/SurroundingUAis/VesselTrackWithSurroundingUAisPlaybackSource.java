/*
 * Merges an own-vessel track playback and a surrounding-AIS playback into one compound playback.
 * requestFrame clears the two stored frames, then asks each source for a frame at the same time.
 * Each callback stores its result and calls returnIfCompleted, so the listener gets a
 * CompoundFrame, with the track frame first, once the second result arrives. An error from either
 * source is passed on at once. The time range spans both sources.
 */
package tornado.Vessels.playback.SurroundingUAis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tornado.Common.Playback.CompoundFrame;
import tornado.Common.Playback.IPlaybackFrame;
import tornado.Common.Playback.IPlaybackSource;
import tornado.Vessels.playback.VesselTrackFrame;
import tornado.Vessels.playback.VesselTrackPlaybackSource;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class VesselTrackWithSurroundingUAisPlaybackSource
                implements IPlaybackSource<CompoundFrame>
{

    /**
     * These two fields hold the results of the request in progress and are shared by both
     * callbacks.
     */
    private SurroundingUAisFrame aisFrame;
    private VesselTrackFrame trackFrame;
	private VesselTrackPlaybackSource trackSource;
	private SurroundingUAisPlaybackSource aisSource;

    public VesselTrackWithSurroundingUAisPlaybackSource(VesselTrackPlaybackSource trackSource, SurroundingUAisPlaybackSource aisSource){
		this.trackSource = trackSource;
		this.aisSource = aisSource;
	}
    
	public void requestFrame(Calendar time, final Object userState, final IAsyncRequestListenerEx<CompoundFrame> listener)
	{
		// Reset so that a frame left from an earlier request cannot be merged with a new result.
		aisFrame = null;
		trackFrame = null;
		trackSource.requestFrame(time, userState, new IAsyncRequestListenerEx<VesselTrackFrame>(){
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<VesselTrackFrame> args)
			{
				// The error is forwarded without userState, and the other source's result is still
				// awaited and may complete the request afterwards.
				if (args.getError() != null)
				{
	                listener.
	                    onAsyncRequestCompleted(new AsyncCompletedEventArgs<CompoundFrame>(args.getError()));
	            }
	            else
	            {
	            	synchronized(this)
	            	{
	            		trackFrame = args.getResult();
	            		returnIfCompleted(listener, userState);
	            	}
	            }
			}});
		
		aisSource.requestFrame(time, userState, new IAsyncRequestListenerEx<SurroundingUAisFrame>(){
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<SurroundingUAisFrame> args)
			{
				if (args.getError() != null)
				{
	                listener.
	                    onAsyncRequestCompleted(new AsyncCompletedEventArgs<CompoundFrame>(args.getError()));
	            }
	            else
	            {
	            	synchronized(this)
	            	{
	            		aisFrame = args.getResult();
	            		returnIfCompleted(listener, userState);
	            	}
	            }
			}});
    }

	private void returnIfCompleted(final IAsyncRequestListenerEx<CompoundFrame> listener,
			Object userState)
	{
		// Only the second of the two results to arrive gets past this check and produces the
		// compound frame.
		if(trackFrame != null && aisFrame != null){
			List<IPlaybackFrame> frames = new ArrayList<IPlaybackFrame>();
			frames.add(trackFrame);
			frames.add(aisFrame);
			listener.
				onAsyncRequestCompleted(new AsyncCompletedEventArgs<CompoundFrame>(new CompoundFrame(frames), userState));
		}
	}

	/**
	 * Earliest of the two start times, ignoring a null one; if the track starts at 10:00 and AIS
	 * at 09:50, 09:50 is returned. Null only when both are null.
	 */
	public Calendar getStartDateTime()
	{
		Calendar time1 = trackSource.getStartDateTime();
		Calendar time2 = aisSource.getStartDateTime();
		if(time1 == null){
			return time2;
		}
		if(time2 == null){
			return time1;
		}
		if(time1.after(time2)){
			return time2;
		}
		return time1;
	}

	/**
	 * Latest of the two end times, ignoring a null one, so the range covers both sources.
	 */
	public Calendar getEndDateTime()
	{
		Calendar time1 = trackSource.getEndDateTime();
		Calendar time2 = aisSource.getEndDateTime();
		if(time1 == null){
			return time2;
		}
		if(time2 == null){
			return time1;
		}
		if(time1.after(time2)){
			return time1;
		}
		return time2;
	}
}
