/*
 * Keeps the vessel groups the app shows, the vessel and ECDIS tracks loaded for them, and a
 * playback of one vessel's track together with the AIS targets around it. Group and track loads
 * run asynchronously through the data sources, and each completion updates shared state
 * (vesselGroups, ecdisTracks, vesselTrackViewState) before telling every attached observer. A full
 * reload replaces the groups, merges the saved track view state and then asks again for each saved
 * track. Playback needs a track in playbackSource before the runner is started, and the runner's
 * frame and status events are passed on to observers.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import tornado.Common.Entities.IVessel;
import tornado.Common.Playback.CompoundFrame;
import tornado.Common.Playback.IPlaybackRunner;
import tornado.Common.Playback.PlaybackRunner;
import tornado.Common.Playback.PlaybackRunnerAdapter;
import tornado.EcdisPlayback.EcdisDataSource;
import tornado.Services.CloudEcdis.Contracts.ICloudEcdisDataSource;
import tornado.Services.Vessels.VesselsDataSource;
import tornado.Vessels.playback.SurroundingUAis.SurroundingUAisPlaybackSource;
import tornado.Vessels.playback.SurroundingUAis.UAisData;
import tornado.Vessels.playback.SurroundingUAis.VesselTrackWithSurroundingUAisPlaybackSource;
import tornado.Vessels.playback.TrackConverter;
import tornado.Vessels.playback.VesselTrackPlaybackSource;
import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.datetime.DateUtils;

/**
 * Shared single instance, reached through getInstance; createInstance throws away the current one
 * and builds a new one.
 */
public class VesselManager implements IVesselManager
{
	/**
	 * Volatile so the unlocked first check in getInstance sees a fully built instance made by
	 * another thread.
	 */
	private static volatile IVesselManager instance;
	/**
	 * Orders vessels by internal name for getVessels.
	 */
	private static final Comparator<IVessel> SORT_VESSELS_BY_ASCENDING_ORDER = new Comparator<IVessel>() {
		public int compare(IVessel v1, IVessel v2)
		{
			return v1.getInternalName().compareTo(v2.getInternalName());
		}
	};
	private ICloudEcdisDataSource cloudEcdisDataSource;
	private Vessel playbackVessel;
	/**
	 * When set, getVesselGroups keeps only vessels that have a terminal matching this class; null
	 * means no filtering.
	 */
	private Class terminalFilter;

	@Override
	public void setCloudEcdisDataSource(ICloudEcdisDataSource cloudEcdisDataSource) {
		this.cloudEcdisDataSource = cloudEcdisDataSource;
	}

	/**
	 * Clears the instance under the class lock so the following getInstance call builds a new
	 * manager with empty state.
	 */
	public static IVesselManager createInstance()
	{
		synchronized (VesselManager.class)
		{
			instance = null;
		}
		return getInstance();
	}

	//#region Singleton
	public static IVesselManager getInstance()
	{
		if (instance == null)
		{
			synchronized (VesselManager.class)
			{
				if (instance == null)
				{
					instance = new VesselManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void startPlayback(final Vessel v) {
		final VesselTrack track = v.getTrack();
		if (track != null && track.getTrackPoints().size() > 0) {
			playbackVessel = v;
			playbackSource.setTrack(TrackConverter.convertEx(track.getTrackPoints()));

			// The time of the last track point goes in as the first bound and the time of the
			// first point as the second, both turned from Unix seconds into calendars.
			cloudEcdisDataSource.loadUAisDataAsync(
					v.getImoNumber(),
					DateUtils.calendarFromUnixSeconds(track.getTrackPoints().get(track.getTrackPoints().size() - 1).getPosDateTime()),
					DateUtils.calendarFromUnixSeconds(track.getTrackPoints().get(0).getPosDateTime()),
					new IAsyncRequestListenerEx<UAisData>() {
						@Override
						public void onAsyncRequestCompleted(AsyncCompletedEventArgs<UAisData> args) {
							// The runner restarts even when the AIS request failed, so the vessel
							// track still plays, just without the surrounding targets.
							if (args.getError() != null) {
								args.getError().printStackTrace();
							}
							else
								aisPlaybackSource.setUAisData(args.getResult());

							playbackRunner.stop();
							// 1800000 ms is a 30 minute step between frames.
							playbackRunner.setInterval(1800000);
							playbackRunner.setAnimationSpeed(200);
							playbackRunner.start();
						}
					}
			);
		}
	}

	@Override
	public void startEcdisPlayback(final Vessel v) {
		final List<TrackPointEx> track = ecdisTracks.get(v);
		if (track != null && track.size() > 0)
		{
			playbackVessel = v;
			playbackSource.setTrack(track);

			cloudEcdisDataSource.loadUAisDataAsync(
					v.getImoNumber(),
					track.get(track.size() - 1).getDateTime(),
					track.get(0).getDateTime(),
					new IAsyncRequestListenerEx<UAisData>() {
						@Override
						public void onAsyncRequestCompleted(AsyncCompletedEventArgs<UAisData> args) {
							// Unlike startPlayback, the runner is restarted here only when the AIS
							// data loaded, so after an error any earlier playback stays stopped.
							if (args.getError() != null) {
								args.getError().printStackTrace();
							}
							else {
								aisPlaybackSource.setUAisData(args.getResult());

								playbackRunner.stop();
								playbackRunner.setInterval(1800000);
								playbackRunner.setAnimationSpeed(200);
								playbackRunner.start();
							}
						}
				}
			);
		}
	}

	@Override
	public List<TrackPointEx> getEcdisTrack(Vessel vessel)
	{
		return ecdisTracks.get(vessel);
	}

	@Override
	public void hideEcdisTrack(Vessel vessel)
	{
		ecdisTracks.remove(vessel);
		notifyTrackHided(vessel, true);
	}

	@Override
	public void showEcdisTrack(final Vessel vessel, Calendar dateTime)
	{
		//load track for next interval
		Calendar endDate = new GregorianCalendar();
		endDate.setTimeZone(DateUtils.DEFAULT_TIMEZONE);
		endDate.setTime(dateTime.getTime());
		endDate.add(Calendar.DATE, 1);

		ecdisDataSource.loadTrack(vessel.getId(), dateTime, endDate, new IAsyncRequestListenerEx<List<TrackPointEx>>() {
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<List<TrackPointEx>> args)
			{
				try
				{
					List<TrackPointEx> track = args.getResult();
					// An empty list is reported as a failed load and nothing is stored; a null
					// result or any other exception ends up in the catch and is reported the same
					// way.
					if (track.size() > 0)
					{
						ecdisTracks.put(vessel, track);
						notifyEcdisTrackLoaded(vessel, true);
					}
					else
						notifyEcdisTrackLoaded(vessel, false);
				}
				catch (Exception e) {
					notifyEcdisTrackLoaded(vessel, false);
				}
			}
		});
	}

	/**
	 * Field initializers run before this body, so playbackSource and aisPlaybackSource already
	 * exist when they are joined into one compound source here.
	 */
	public VesselManager()
	{
		final VesselTrackWithSurroundingUAisPlaybackSource source
				= new VesselTrackWithSurroundingUAisPlaybackSource(playbackSource, aisPlaybackSource);
		playbackRunner = new PlaybackRunner<CompoundFrame>(source);

		playbackRunner.addObserver(new PlaybackRunnerAdapter<CompoundFrame>()
		{
			@Override
			public void frameChanged(CompoundFrame frame)
			{
				notifyFrameChanged(frame);
			}

			@Override
			public void animationStatusChanged(boolean isInProgress)
			{
				// A started event carries the vessel and track saved by the last startPlayback or
				// startEcdisPlayback call.
				if (isInProgress)
					notifyPlaybackStarted(playbackVessel, playbackSource.getTrack());
				else
					notifyPlaybackStopped();
			}
		});
	}

	@Override
	public boolean isEcdisTrackShow(Vessel vessel) {
		return ecdisTracks.containsKey(vessel) && ecdisTracks.get(vessel).size() > 0;
	}

	@Override
	public boolean hasEcdisData(int vesselId)
	{
		Vessel v = getVesselById(vesselId);
		return v != null && v.hasEcdisData();
	}

	@Override
	public void addPosition(int vesselId, int terminalId, Date timestamp, GPOINT position, double course, double speed) {
		// Latitude and longitude are sent in hundredths of seconds, and values are cut to whole
		// numbers; for example a speed of 12.34 is sent as 123, and a course of 87.9 as 87.
		String query = String.format("Services/Vessels/AddPosition.ashx?vesselId=%d&terminalId=%d&timestamp=%d&lat=%d&lon=%d&course=%d&speed=%d",
				vesselId,
				terminalId,
				timestamp.getTime(),
				(long) position.getLat100Sec(),
				(long) position.getLon100Sec(),
				(long) course,
				(long) (speed * 10.));

		DataRequest dataRequest = DataRequest.createDataRequest(query);
		boolean ok;
		String message = "";
		InputStream inputStream = dataRequest.createInputStream();
		try
		{
			// The reply starts with a success flag; only a failure carries an extra UTF-8 message.
			ok = BinaryReader.readBool(inputStream);
			if (!ok)
				message = BinaryReader.readUtf8String(inputStream);
		}
		catch (IOException e) {
			e.printStackTrace();
			ok = false;
			message = "Could not add position." + e.getMessage();
		}

		notifyPositionAdded(vesselId, ok, message);
		if (ok)
			fullReload();
	}

	@Override
	public Vessel getVesselById(int vesselId) {
		for (VesselGroup group : vesselGroups) {
			Vessel vessel = group.getVesselById(vesselId);
			if (vessel != null) {
				return vessel;
			}
		}
		return null;
	}

	/**
	 * Looks up the copy in one group, so a vessel that is in several groups resolves to the right
	 * object.
	 */
	private Vessel getVesselById(int vesselId, long groupId) {
		for (VesselGroup group : vesselGroups) {
			if (groupId == group.Id) {
				Vessel vessel = group.getVesselById(vesselId);
				if (vessel != null) {
					return vessel;
				}
			}
		}
		return null;
	}

	@Override
	public List<Vessel> getVesselsById(int vesselId) {
		List<Vessel> vessels = new ArrayList<>();
		for (VesselGroup group : vesselGroups) {
			Vessel vessel = group.getVesselById(vesselId);
			if (vessel != null) {
				vessels.add(vessel);
			}
		}
		return vessels;
	}

	@Override
	public void resumePlayback()
	{
		playbackRunner.start();
	}

	@Override
	public void pausePlayback()
	{
		playbackRunner.pause();
	}

	@Override
	public void nextFrame()
	{
		playbackRunner.nextFrame();
	}

	@Override
	public void previousFrame()
	{
		playbackRunner.previousFrame();
	}

	@Override
	public void setPlaybackTime(Calendar newDateTime)
	{
		playbackRunner.setDateTime(newDateTime);
	}

	@Override
	public Calendar getPlaybackTime()
	{
		// Null until the runner has produced a frame.
		return playbackRunner.getCurrentFrame() != null ? playbackRunner.getCurrentFrame().getTime() : null;
	}

	@Override
	public void setPlaybackStep(int stepMilliseconds)
	{
		playbackRunner.setInterval(stepMilliseconds);
	}

	@Override
	public int getPlaybackStep()
	{
		return playbackRunner.getInterval();
	}

	private final EcdisDataSource ecdisDataSource = new EcdisDataSource();

	private final VesselsDataSource vesselsDataSource = new VesselsDataSource();

	/**
	 * Vector so that attach and detach from different threads are synchronized.
	 */
	private final Vector<IVesselManagerObserver> observerList = new Vector<IVesselManagerObserver>();

	private final VesselTrackViewState vesselTrackViewState = new VesselTrackViewState();

	/**
	 * Replaced as a whole by each reload or set call, never changed in place here.
	 */
	private Vector<VesselGroup> vesselGroups = new Vector<VesselGroup>();

	private final VesselUpdateService updateService = new VesselUpdateService(this);

	/**
	 * Holds only non-empty ECDIS tracks, as put in by showEcdisTrack.
	 */
	private HashMap<Vessel, List<TrackPointEx>> ecdisTracks = new HashMap<Vessel, List<TrackPointEx>>();

	private final VesselTrackPlaybackSource playbackSource = new VesselTrackPlaybackSource();

	private final SurroundingUAisPlaybackSource aisPlaybackSource = new SurroundingUAisPlaybackSource();

	private final IPlaybackRunner<CompoundFrame> playbackRunner;

	private void notifyPlaybackStarted(Vessel playbackVessel, List<TrackPointEx> track)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.playbackStarted(playbackVessel, track);
	}

	private void notifyPlaybackStopped()
	{
		for (IVesselManagerObserver observer : observerList)
			observer.playbackStopped();
	}

	private void notifyFrameChanged(CompoundFrame frame)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.frameChanged(frame);
	}

	private void notifyPositionAdded(int vesselId, boolean ok, String message)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.onPositionAdded(vesselId, ok, message);
	}

	@Override
	public void attach(IVesselManagerObserver observer)
	{
		observerList.add(observer);
		System.out.format("Vessel manager observer attached. Amount of observers:%d\n", observerList.size());
	}

	@Override
	public void detach(IVesselManagerObserver observer)
	{
		observerList.remove(observer);
		System.out.format("Vessel manager observer detached. Amount of observers:%d\n", observerList.size());
	}

	@Override
	public void lastFrame()
	{
		playbackRunner.lastFrame();
	}

	@Override
	public void firstFrame()
	{
		playbackRunner.firstFrame();
	}

	@Override
	public void fullReload()
	{
		System.out.println("vessel groups are being updated...");
		vesselsDataSource.loadVesselGroupsAsync(new IAsyncRequestListenerEx<Vector<VesselGroup>>() {
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<Vector<VesselGroup>> args)
			{
				try
				{
					onVesselGroupsLoaded(args.getResult());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}

	@Override
	public void fastReload()
	{
		updateService.update();
	}

	/**
	 * Order matters: observers get the new groups first, then the saved view state is merged and
	 * each saved track is requested against the new vessel objects.
	 */
	private synchronized void onVesselGroupsLoaded(Vector<VesselGroup> vesselGroups)
	{
		this.vesselGroups = vesselGroups;
		notifyUpdated();
		System.out.println("Vessel groups loaded.");
		updateViewTrackState();
		requestVesselTracks();
	}

	@Override
	public void setTerminalFilter(Class terminalClass) {
		terminalFilter = terminalClass;
		notifyUpdated();
	}

	/**
	 * Blocks the caller; on failure the old groups stay, and observers are not notified either
	 * way.
	 */
	public void updateVesselGroupsSync(String vesselId)
	{
		try
		{
			vesselGroups = vesselsDataSource.loadVesselGroupsSync(vesselId);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Records the track in the view state with terminal type and terminal 0, which isTrackShow(v,
	 * terminalId) counts as a match for any terminal.
	 */
	public void loadTrackSync(Vessel vessel, long duration)
	{
		try
		{
			VesselTrack vesselTrack = vesselsDataSource.loadVesselTrackSync(vessel, duration);

			vessel.setTrack(vesselTrack);
			vesselTrackViewState.addState(new VesselTrackViewStateItem(vessel.getId(), vessel.getVesselGroup().Id,0,0,  duration));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void setVesselGroups(Vector<VesselGroup> vesselGroups)
	{
		this.vesselGroups = vesselGroups;
	}

	@Override
	public Vector<VesselGroup> getVesselGroups()
	{
		Vector<VesselGroup> vesselGroups;

		if (terminalFilter == null)
			vesselGroups = this.vesselGroups;
		else {
			// filter vessels by terminal type
			Map<Long, VesselGroup> vesselGroupMap = new HashMap<Long, VesselGroup>();
			for (VesselGroup vesselGroup : this.vesselGroups)
				for (Vessel vessel : vesselGroup)
					for (TerminalBase terminalBase : vessel.getTerminals())
						if (terminalBase.getClass().isAssignableFrom(terminalFilter)) {
							if (!vesselGroupMap.containsKey(vesselGroup.Id)) {
								// The copy keeps the group's id, color and name but holds only the
								// matching vessels; groups with no match are left out.
								VesselGroup cloneVg = new VesselGroup(vesselGroup.Id);
								cloneVg.Color = vesselGroup.Color;
								cloneVg.gName = vesselGroup.gName;
								vesselGroupMap.put(cloneVg.Id, cloneVg);
							}

							vesselGroupMap.get(vesselGroup.Id).add(vessel);
							// One matching terminal is enough, so a vessel is added to a group at
							// most once.
							break;
						}

			// The result follows HashMap order, not the original group order.
			vesselGroups = new Vector<VesselGroup>(vesselGroupMap.values());
		}

		return vesselGroups;
	}

	@Override
	public ArrayList<Vessel> getVessels() {
		// Deduplicates vessels that appear in several groups by id, keeping the last copy seen,
		// then sorts by internal name.
		Map<Integer, Vessel> map = new HashMap<Integer, Vessel>();

		for (VesselGroup vesselGroup: getVesselGroups()) {
			for (Vessel vessel : vesselGroup) {
				map.put(vessel.getId(), vessel);
			}
		}

		ArrayList<Vessel> arrayList = new ArrayList<Vessel>(map.values());
		Collections.sort(arrayList, SORT_VESSELS_BY_ASCENDING_ORDER);
		return arrayList;
	}

	@Override
	public List<Vessel> getTargets() {
		return getVessels();
	}

	@Override
	public void changeVesselGroupColor(VesselGroup vesselGroup, int color)
	{
		boolean ok = vesselGroup.setColor(color);
		notifyVesselGroupColorChanged(vesselGroup, ok);
	}

	@Override
	public void hideTrack(Vessel vessel)
	{
		boolean hide = false;
		for (VesselGroup vesselGroup : vesselGroups)
		{
			for (Vessel cVessel : vesselGroup)
			{
				if (cVessel.getName().equals(vessel.getName()))
				{
					cVessel.resetTrack();
					vesselTrackViewState.removeState(cVessel.getId());
					hide = true;
				}
			}
		}
		if (hide)
		{
			notifyTrackHided(vessel, true);
			saveTrackViewState();
		}
	}

	@Override
	public void showTrack(Vessel v, int terminalTypeId, int terminalId, long duration)
	{
		// Clears any earlier track for vessels with this name first, so only one track per name is
		// shown; a null vessel changes nothing.
		hideAllTracks(v);
		if (v != null)
		{
			vesselTrackViewState.addState(new VesselTrackViewStateItem(v.getId(), v.getVesselGroup().Id, terminalTypeId, terminalId, duration));
			requestVesselTrack(v, terminalTypeId, terminalId, duration, true);
			saveTrackViewState();
		}
	}

	private void requestVesselTrack(Vessel v, int terminalTypeId, int terminalId, long duration, boolean isUserRequest)
	{
		vesselsDataSource.loadVesselTrackAsync(v, terminalTypeId, terminalId, duration, isUserRequest, new IAsyncRequestListenerEx<VesselTrack>() {
			@Override
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<VesselTrack> args)
			{
				// The user state is taken to be the VesselTrackRequest the data source made, and
				// it is passed on to observers.
				VesselTrackRequest trackRequest = (VesselTrackRequest) args.getUserState();
				try
				{
					VesselTrack vesselTrack = args.getResult();
					// The vessel is looked up again in the current groups, so after a reload the
					// track is set on the new object; a vessel no longer present gives null, and
					// the exception that follows is reported as a failed load.
					Vessel vessel = getVesselById(trackRequest.getVessel().getId(), trackRequest.getVessel().getVesselGroup().Id);
					vessel.setTrack(vesselTrack);
					notifyTrackLoaded(trackRequest, true);
				} catch (Exception e)
				{
					e.printStackTrace();
					notifyTrackLoaded(trackRequest, false);
				}
			}
		});
	}

	@Override
	public boolean isTrackShow(Vessel v) {
		// Matches on both vessel id and group id, so a copy of the vessel in another group does
		// not count.
		return v != null && vesselTrackViewState.isContain(v.getId(), v.getVesselGroup().Id);
	}

	@Override
	public boolean isTrackShow(Vessel v, int terminalId) {
		// A saved terminal id of 0 matches any terminal.
		for (VesselTrackViewStateItem stateItem : vesselTrackViewState.getVesselsStateItems()) {
			if (v.getId() == stateItem.getVesselId() && (stateItem.getTerminalId() == terminalId || stateItem.getTerminalId() == 0))
				return true;
		}
		return false;
	}

	private void hideAllTracks(Vessel vessel)
	{
		for (Enumeration<VesselGroup> enumVg = vesselGroups.elements(); enumVg.hasMoreElements(); )
		{
			VesselGroup vg = enumVg.nextElement();
			for (Enumeration<Vessel> enumV = vg.elements(); enumV.hasMoreElements(); )
			{
				Vessel cVessel = enumV.nextElement();
				if (vessel != null && cVessel.getName().equals(vessel.getName()))
				{
					cVessel.resetTrack();
					vesselTrackViewState.removeState(cVessel.getId());
				}
			}
		}
	}

	private void saveTrackViewState()
	{
		vesselsDataSource.saveVesselTrackViewStateSync(vesselTrackViewState);
	}

	private void updateViewTrackState()
	{
		try
		{
			// Saved items are added to the state already held; nothing is cleared first.
			List<VesselTrackViewStateItem> items = vesselsDataSource.loadVesselTrackViewStateItemsSync();
			for (VesselTrackViewStateItem item : items)
				vesselTrackViewState.addState(item);
		} catch (Exception e)
		{
			System.err.printf("Error occurred while updating vessel track state");
			e.printStackTrace();
		}
	}

	private void requestVesselTracks()
	{
		// The break leaves only the group loop, so a vessel that sits in several groups gets one
		// request per group; these count as non-user requests.
		for (VesselTrackViewStateItem stateItem : vesselTrackViewState.getVesselsStateItems())
		{
			for (Enumeration<VesselGroup> enumVg = vesselGroups.elements(); enumVg.hasMoreElements(); )
			{
				VesselGroup vg = enumVg.nextElement();
				for (Enumeration<Vessel> enumV = vg.elements(); enumV.hasMoreElements(); )
				{
					Vessel vessel = enumV.nextElement();
					if (stateItem.getVesselId() == vessel.getId())
					{
						requestVesselTrack(vessel, stateItem.getTrackTypeId(), stateItem.getTerminalId(), stateItem.getPeriod(), false);
						break;
					}
				}
			}
		}
	}

	private void notifyVesselGroupColorChanged(VesselGroup vesselGroup, boolean ok)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.onVesselGroupColorChanged(vesselGroup, ok);
	}

	private void notifyTrackHided(Vessel vessel, boolean ok)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.onTrackHided(vessel, ok);
	}

	private void notifyTrackLoaded(VesselTrackRequest request, boolean ok)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.onTrackLoaded(request, ok);
	}

	private void notifyEcdisTrackLoaded(Vessel vessel, boolean ok)
	{
		for (IVesselManagerObserver observer : observerList)
			observer.onEcdisTrackLoaded(vessel, ok);
	}

	@Override
	public void notifyUpdated()
	{
		// Observers receive the filtered groups, worked out again for each observer.
		for (IVesselManagerObserver observer : observerList)
			observer.onUpdate(getVesselGroups());
	}

}
