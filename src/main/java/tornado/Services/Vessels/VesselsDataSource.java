/*
 * Loads vessel groups, vessel tracks and new position updates from server endpoints, and saves and
 * loads the per-vessel track view settings. Each load builds a request path, opens its stream and
 * hands the stream to a stream processor that decodes the binary reply. The async variants wrap
 * the caller's listener: the inner listener decodes the result and passes on either the decoded
 * value or the caught exception. Track settings travel as text, with five space-separated integers
 * per item and items separated by semicolons.
 */
package tornado.Services.Vessels;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import tornado.Services.Vessels.processors.TrackUpdateItemProcessor;
import tornado.Services.Vessels.processors.VesselGroupsProcessor;
import tornado.Services.Vessels.processors.VesselTrackProcessor;
import tornado.Vessels.TrackUpdateItem;
import tornado.Vessels.Vessel;
import tornado.Vessels.VesselGroup;
import tornado.Vessels.VesselTrack;
import tornado.Vessels.VesselTrackRequest;
import tornado.Vessels.VesselTrackViewState;
import tornado.Vessels.VesselTrackViewStateItem;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.DataRequestor.RequestParameters;
import tornado.utils.datetime.DateFormatters;

public class VesselsDataSource {
	
	/**
	 * This call is synchronous, so a failure in the request or in decoding reaches the caller as a
	 * thrown exception.
	 */
	public Vector<VesselGroup> loadVesselGroupsSync(String vesselId) throws Exception {
		DataRequest dataRequest = DataRequest.createDataRequest(String.format("Services/Vessels/getvesselslist.ashx?vesselId=%s",vesselId));	
		InputStream is = dataRequest.createInputStream();
		return new VesselGroupsProcessor().process(is);
	}
	
	public void loadVesselGroupsAsync(final IAsyncRequestListenerEx<Vector<VesselGroup>> callback) {
		// Unlike the sync variant, this request sends no vesselId parameter.
		DataRequest.createAsyncDataRequestEx("Services/Vessels/getvesselslist.ashx", new IAsyncRequestListenerEx<InputStream>() {
			@Override
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<InputStream> args) {
				try {
					Vector<VesselGroup> vesselGroups = new VesselGroupsProcessor().process(args.getResult());
					callback.onAsyncRequestCompleted(new AsyncCompletedEventArgs<Vector<VesselGroup>>(vesselGroups));
				} catch (Exception ex) {
					// A decoding error is delivered to the caller as an exception-bearing result
					// rather than thrown, so the caller's listener always gets exactly one
					// completion.
					callback.onAsyncRequestCompleted(new AsyncCompletedEventArgs<Vector<VesselGroup>>(ex));
				}
			}
		});
	}
	
	/**
	 * Asks for the last duration seconds of track, with terminal type and terminal id both 0.
	 */
	public VesselTrack loadVesselTrackSync(Vessel vessel, long duration) throws Exception {
		String request = createTrackRequestString(vessel, 0, 0, duration);
		DataRequest dataRequest = DataRequest.createDataRequest(request);
		InputStream is = dataRequest.createInputStream();
		return new VesselTrackProcessor().process(is);
	}
	
	public void loadVesselTrackAsync(Vessel v, int terminalTypeId, int terminalId, long duration, boolean isUserRequest,
			final IAsyncRequestListenerEx<VesselTrack> callback) {
		// The VesselTrackRequest given as the last argument carries the vessel and the
		// isUserRequest flag. The completion forwards args.getUserState() on both success and
		// failure, so the caller can tell which request finished.
		String request = createTrackRequestString(v, terminalTypeId, terminalId, duration);
		DataRequest.createAsyncDataRequestEx(request, new IAsyncRequestListenerEx<InputStream>() {
			@Override
			public void onAsyncRequestCompleted(
					AsyncCompletedEventArgs<InputStream> args) {
				try {
					VesselTrack track = new VesselTrackProcessor().process(args.getResult());
					callback.onAsyncRequestCompleted(new AsyncCompletedEventArgs<VesselTrack>(track, args.getUserState()));
				} catch (Exception ex) {
					callback.onAsyncRequestCompleted(new AsyncCompletedEventArgs<VesselTrack>(ex, args.getUserState()));
				}
			}
		}, new RequestParameters(), new VesselTrackRequest(v, isUserRequest));
	}
	
	/**
	 * Each item becomes one entry. For example, vessel 12, group 3, track type 1, terminal 0 and
	 * period 24 give "12 3 1 0 24;". All entries are sent together in the TrackList query
	 * parameter.
	 */
	public void saveVesselTrackViewStateSync (VesselTrackViewState vesselTrackViewState) {
		String str = "";
		for (VesselTrackViewStateItem stateItem : vesselTrackViewState.getVesselsStateItems()) {
			str += String.format("%d %d %d %d %d;", 
									stateItem.getVesselId(), 
									stateItem.getVesselGroupId(), 
									stateItem.getTrackTypeId(), 
									stateItem.getTerminalId(), 
									stateItem.getPeriod());
		}
		DataRequest.createDataRequest(String.format("udata/ViewTrackSettings.ashx?Command=Save&TrackList=%s", str));
	}
	
	/**
	 * Parses the list written by saveVesselTrackViewStateSync. An empty reply, a null or empty
	 * string, or "0" yields an empty list.
	 */
	public List<VesselTrackViewStateItem> loadVesselTrackViewStateItemsSync() throws Exception {		
		List<VesselTrackViewStateItem> items = new ArrayList<VesselTrackViewStateItem>();
		DataRequest req = DataRequest.createDataRequest("udata/ViewTrackSettings.ashx?Command=Load");
		if (req.getDataSize() != 0) {
			InputStream in = req.createInputStream();
			String lst = BinaryReader.readString(in);
			if ((lst == null) || (lst.length() == 0) || (lst.equals("0"))) {
				return items;
			}
			String[] list = lst.split(";");
			for (String track : list) {
				String[] tokens = track.split(" ");
				// An entry that does not split into exactly five tokens is skipped. A non-numeric
				// token still makes parseInt throw out of the method.
				if (tokens.length != 5) {
					continue;
				}
				items.add(new VesselTrackViewStateItem(
						Integer.parseInt(tokens[0]), 
						Integer.parseInt(tokens[1]), 
						Integer.parseInt(tokens[2]), 
						Integer.parseInt(tokens[3]), 
						Integer.parseInt(tokens[4])));
			}
		}
		
		return items;
	}

	/**
	 * Fetches positions updated since latestUpdateTime. Unlike the track request, no user state is
	 * forwarded to the callback.
	 */
	public void loadNewPositionsAsync(Date latestUpdateTime, final IAsyncRequestListenerEx<List<TrackUpdateItem>> callback) {
		String request = createNewPositionsRequestString(latestUpdateTime);
		DataRequest.createAsyncDataRequestEx(request, new IAsyncRequestListenerEx<InputStream>() {
			@Override
			public void onAsyncRequestCompleted(
					AsyncCompletedEventArgs<InputStream> args) {
				try {
					List<TrackUpdateItem> updateItems = new TrackUpdateItemProcessor().process(args.getResult());
					callback.onAsyncRequestCompleted(
							new AsyncCompletedEventArgs<List<TrackUpdateItem>>(updateItems));
				} catch (Exception ex) {
					callback.onAsyncRequestCompleted(new AsyncCompletedEventArgs<List<TrackUpdateItem>>(ex));
				}
			}
		});
	}
	
	private static String createNewPositionsRequestString(Date latestUpdateTime) {
		return String.format("Services/Vessels/GetNewPositions.ashx?FromUpdatedTime=%s", 
				DateFormatters.DefaultRESTDateFormatter.format(latestUpdateTime));
	}
	
	private static String createTrackRequestString(Vessel v, int terminalTypeId, int terminalId, long duration) {
		// FROM is the current time in seconds minus duration. For example, a current time of
		// 10,000 s and a duration of 3,600 give FROM=6,400.
		return String.format("Services/Vessels/getvesseltrack.ashx?VesselID=%d&FROM=%d&TerminalTypeId=%d&TerminalId=%d",
				v.getId(), System.currentTimeMillis() / 1000 - duration, terminalTypeId, terminalId);
	}
	
}
