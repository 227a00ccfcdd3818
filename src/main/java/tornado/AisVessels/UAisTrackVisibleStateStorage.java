/*
 * Keeps the ids of vessels whose tracks are shown, as a single shared instance. The queue is in
 * insertion order and is capped at a configured size by dropping the oldest ids. When a track is
 * shown, the storage trims itself, asks UAisManager to drop tracks it no longer lists (via
 * getNeedToLeaveTracks) and then asks UAisManager to load the new track. Its own observers are
 * told of a change at once on hide, and after a load only when the manager reports a successful
 * track set change.
 */
package tornado.AisVessels;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UAisTrackVisibleStateStorage implements
		ITrackVisibleStateStorage, ITrackCleanResolutionStrategy, IUAisManagerTrackSetObserver {
	private static volatile UAisTrackVisibleStateStorage instance;

	/**
	 * A lock-free queue: iteration through getIdsForVesselWithVisibleTracks() works while other
	 * threads add or remove ids.
	 */
	private final ConcurrentLinkedQueue<Integer> vesselsVisibleTracks = new ConcurrentLinkedQueue<Integer>();
	private final Vector<ITrackVisibleStateStorageObserver> observerList = new Vector<ITrackVisibleStateStorageObserver>();
	/**
	 * Read once when the instance is built, so later settings changes do not resize it.
	 */
	private final int maxSize = 
			UAisVesselServiceSettings.getInstance().getMaxAmountVisibleVesselTracks();

	/**
	 * Registers with the manager so onTrackSetChanged arrives; DestroyInstance undoes this.
	 */
	private UAisTrackVisibleStateStorage() {
		UAisManager.getInstance().attach(this);
	}

	public static ITrackVisibleStateStorage getInstance() {
	    if (instance == null) {
			synchronized (UAisManager.class) {
	    		if (instance == null) {
	    			instance = new UAisTrackVisibleStateStorage();
	    		}
			}
	    }
	    return instance;
	}

	/**
	 * After this, getInstance() builds a new storage with an empty id list that registers again.
	 */
	public static void DestroyInstance(){
	    if (instance != null) {
			synchronized (UAisTrackVisibleStateStorage.class) {
	    		if (instance != null) {
	    			UAisManager.getInstance().detach(instance);
	    			instance = null;
	    		}
			}
	    }
	}

	@Override
	public void attach(ITrackVisibleStateStorageObserver observer) {
		this.observerList.add(observer);
		System.out.format(
				"TrackVisibleStateStorage observer attached. Amount of observers:%d\n",
				this.observerList.size());
	}

	@Override
	public void detach(ITrackVisibleStateStorageObserver observer) {
		this.observerList.remove(observer);
		System.out.format(
				"TrackVisibleStateStorage observer detached. Amount of observers:%d\n",
				this.observerList.size());
	}

	@Override
	public boolean isVisibleTrack(IUAisVessel vessel) {
		return this.vesselsVisibleTracks.contains(vessel.getId());
	}

	@Override
	public void hideTrack(IUAisVessel vessel) {
		this.vesselsVisibleTracks.remove(vessel.getId());
		this.clean();
		this.notifyTrackVisibleStateChanged();
	}

	@Override
	public void showTrack(IUAisVessel vessel, long trackTimeSpan) {
		if (!this.vesselsVisibleTracks.contains(vessel.getId()))
			this.vesselsVisibleTracks.add(vessel.getId());

		this.clean();
		UAisManager.getInstance().loadTrack(vessel, trackTimeSpan);
	}


	@Override
	public Iterator<Integer> getIdsForVesselWithVisibleTracks() {
		return vesselsVisibleTracks.iterator();
	}


	/**
	 * A failed track load leaves the observers unnotified.
	 */
	@Override
	public void onTrackSetChanged(boolean ok) {
		if (ok)
			this.notifyTrackVisibleStateChanged();
	}

	/**
	 * Trimming must happen before cleanTracks, because the manager reads the surviving ids back
	 * through getNeedToLeaveTracks().
	 */
	private void clean() {
		while (this.vesselsVisibleTracks.size() > this.maxSize)
			this.vesselsVisibleTracks.poll();

		UAisManager.getInstance().cleanTracks(this);
	}

	/**
	 * Returns a snapshot, so the caller can use it while ids change here.
	 */
	@Override
	public AbstractCollection<Integer> getNeedToLeaveTracks() {
		// заполняем возвращаемое значение списком треков, которые надо показывать.
		Vector<Integer> vector = new Vector<Integer>();
		for (Integer vesselId : this.vesselsVisibleTracks)
			vector.add(vesselId);

		return vector;
	}

	private void notifyTrackVisibleStateChanged() {
		for (ITrackVisibleStateStorageObserver observer : observerList)
			observer.onTrackVisibleStateChanged();
	}

}
