/*
 * Keeps the current picture of AIS vessels, built from two server tables (position messages and
 * information messages, both keyed by MMSI) plus per-vessel track point sets, and tells observers
 * when these change. Each update starts as an asynchronous request whose reply reaches
 * OnRequestReady, which reads a type and data-format header, decodes the payload and routes it to
 * the matching update path. An update swaps in the new table, rebuilds the merged and sorted
 * vessel list from both tables, refreshes the timestamps and notifies vessel-list observers. A
 * single shared instance is reached through getInstance, and createInstance replaces it with a
 * fresh, empty one.
 */
package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import tornado.Common.Entities.IPositionData;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListener;
import tornado.utils.datetime.DateUtils;

public class UAisManager implements IUAisManager, IAsyncRequestListener {
	/**
	 * Request type names the server writes at the head of each reply; OnRequestReady compares the
	 * reply's first string with these to choose how to decode the rest.
	 */
	private static final String UAIS_POSITION_MESSAGES_REQ = "UaisPositionMessages";
	private static final String UAIS_INFORMATION_MESSAGES_REQ = "UaisInformationMessages";
	private static final String UAIS_TRACK_POINTS_REQ = "UaisVesselTrackPoints";

	/**
	 * volatile so that the double-checked creation in getInstance publishes a fully built manager
	 * to other threads.
	 */
	private static volatile IUAisManager instance = null;

    // Names starting with A-Z go first, empty names go last
    private static final Comparator<IUAisVessel> VESSEL_COMPARATOR = new Comparator<IUAisVessel>() {
        @Override
        public int compare(IUAisVessel o1, IUAisVessel o2) {
            String s1 = o1.getInternalName();
            String s2 = o2.getInternalName();

            if (s2.length() > 0) {
                if (s1.length() > 0) {
                    // s1 is outside A-Z while s2 is inside, so s1 sorts after s2.
                    if ((!(s1.charAt(0) >= 'A' && s1.charAt(0) <= 'Z')) &&
                            (s2.charAt(0) >= 'A' && s2.charAt(0) <= 'Z')) {
                        return 1;
                    }

                    // Reached when both names are in the same group, or when s1 is in A-Z and s2
                    // is not, in which case s1 goes first.
                    if (((s2.charAt(0) >= 'A') && (s2.charAt(0) <= 'Z')) || (!((s1.charAt(0) >= 'A') && (s1.charAt(0) <= 'Z')))) {
                        return s1.compareTo(s2);
                    } else {
                        return -1;
                    }
                } else {
                    return 1;
                }
            }
            return s1.length() > 0 ? -1 : 0;
        }
    };

	/**
	 * Source of the update intervals used to compute the next scheduled update times.
	 */
	private IUAisVesselServiceSettings settings;
	
	/**
	 * These marks start at construction time and are replaced by createDateTimeMarker on each
	 * processed reply; the oldest and freshest position times stay null until a vessel list with
	 * at least one position time is built.
	 */
	private Date updateTimeOfTargets = new Date();
    private Date updateTimeOfPositionMessages = new Date();
    private Date updateTimeOfInformationMessages = new Date();
    private Date timeOfOldestPosition = null;
    private Date timeOfFreshestPosition = null;
    private Date nextUpdateTimeOfInformationMessages = new Date();
    private Date nextUpdateTimeOfPositionMessages = new Date();
    
    /**
     * Vectors, so attach and detach calls from different threads are synchronized with each other;
     * the notify methods iterate them directly.
     */
    private final Vector<IUAisManagerVesselListObserver> vesselListObserverList = new Vector<IUAisManagerVesselListObserver>();
    private final Vector<IUAisManagerTrackSetObserver> trackSetObserverList = new Vector<IUAisManagerTrackSetObserver>();

    /**
     * The manager replaces this list with a new one rather than editing it, so callers of
     * getVessels keep the list they received until they ask again.
     */
    private Vector<IUAisVessel> aisVesselList = new Vector<IUAisVessel>();
    /**
     * Both message tables are swapped for the decoded table on a non-empty reply, and each is read
     * while building the vessel list from the other.
     */
    private Hashtable<Integer, UAisPositionMessage> hashtableMmsi2PositionMessage = new Hashtable<Integer, UAisPositionMessage>();
    private Hashtable<Integer, UAisInformationMessage> hashtableMmsi2InformationMessage = new Hashtable<Integer, UAisInformationMessage>();
    /**
     * Final, and used as the lock for every track access, separate from the lock on this.
     */
    private final Hashtable<Integer, UAisVesselTrackPointSet> hashtableMmsi2TrackPointSet = new Hashtable<Integer, UAisVesselTrackPointSet>();

    /**
     * Records which kinds of reports have loaded; reload resets it and every vessel-list event
     * carries it.
     */
    private final UAisManagerState state = new UAisManagerState();
    
	private UAisManager() {
		super();
		// Settings are read once here, and the manager keeps that object for its whole life.
		settings = UAisVesselServiceSettings.getInstance();
	}

	/**
	 * Drops the current instance under the class lock so the following getInstance builds a new
	 * manager with empty tables and no observers; holders of the old instance keep using it.
	 */
	public static IUAisManager createInstance() {
		synchronized (UAisManager.class) {
			instance = null;
		}
		return getInstance();
	}

	public static IUAisManager getInstance() {		
		if (instance == null) {
			synchronized (UAisManager.class) {
				if (instance == null) {
					instance = new UAisManager();
				}
			}
		}
		return instance;
	}
	
	public void attach(IUAisManagerVesselListObserver o) {
		vesselListObserverList.add(o);
		System.out.format("UAISVessel vessel list observer attached. Amount of observers:%d\n", vesselListObserverList.size());
	}

	public void detach(IUAisManagerVesselListObserver o) {
		vesselListObserverList.remove(o);
		System.out.format("UAISVessel vessel list observer detached. Amount of observers:%d\n", vesselListObserverList.size());
	}

	public void attach(IUAisManagerTrackSetObserver o) {
		trackSetObserverList.add(o);
		System.out.format("UAISVessel track set observer attached. Amount of observers:%d\n", trackSetObserverList.size());
	}

	public void detach(IUAisManagerTrackSetObserver o) {
		trackSetObserverList.remove(o);
		System.out.format("UAISVessel track set observer detached. Amount of observers:%d\n", trackSetObserverList.size());
	}
	
	@Override
	public void OnRequestReady(DataRequest req, Object addData) {
		try {
            if (req.getDataSize() == 0) return;
			InputStream is = req.createInputStream();
			String ReqType = BinaryReader.readString(is);
			String dataFormat = BinaryReader.readString(is);

			EUAisDataFormat eUAisDataFormat = EUAisDataFormat.getValue(dataFormat);
			IUAisDataStreamReader uAisDataStreamReader = UAisDataStreamReaderFactory.createUAisDataStreamReader(eUAisDataFormat);

			if (ReqType.compareTo(UAIS_POSITION_MESSAGES_REQ) == 0) {
				Hashtable<Integer, UAisPositionMessage> hashtable = uAisDataStreamReader.readUAisPositionMessages(is);
			    updateVesselListByPositionMessages(hashtable);
            } else if (ReqType.compareTo(UAIS_INFORMATION_MESSAGES_REQ) == 0) {
				Hashtable<Integer, UAisInformationMessage> hashtable = uAisDataStreamReader.readUAisInformationMessages(is);
				updateVesselListByInformationMessages(hashtable);
            } else if (ReqType.compareTo(UAIS_TRACK_POINTS_REQ) == 0) {
                UAisVesselTrackPointSet trackPointSet = uAisDataStreamReader.readUAisVesselTrackPoints(is);
                changeTrackSetHashtable(trackPointSet);
			} else {
				System.err.format("Cannot to download ais vessel data. Response is invalid! Request: %s\n", req.getRequestString());
            }
        } catch (IOException e) {
			System.err.format("Cannot to download ais vessel data. Request: %s\n", req.getRequestString());
			e.printStackTrace();
		}
	}

	@Override
	public void OnRequestFailed(DataRequest req, Object addData) {
	}

    @Override
    public void reload() {
        synchronized (this) {
            state.reset();
        }
        updateAllAsync();
    }

    @Override
    public void updatePositionMessages() {
        updatePositionMessagesAsync();
    }

    @Override
    public void updateInformationMessages() {
        updateInformationMessagesAsync();
    }

    @Override
    public void loadTrack(IUAisVessel targetVessel, long trackTimeSpan) {
        long fromDateTime = targetVessel.getPosDateTime() - trackTimeSpan;
        int toDateTime = targetVessel.getPosDateTime();
        DataRequest.createAsyncDataRequest(String.format(
                "Services/UAis/GetUAisVesselList.ashx?RequestName=GetVesselTrackPoints&VesselID=%d&FROM=%d&TO=%d",
                targetVessel.getId(), fromDateTime, toDateTime
        ), this, null);
    }

    @Override
    public void cleanTracks(ITrackCleanResolutionStrategy strategy) {
        synchronized (hashtableMmsi2TrackPointSet) {
            AbstractCollection<Integer> mmsiList = strategy.getNeedToLeaveTracks();
            Vector<Integer> listToDelete = new Vector<Integer>();

            Enumeration<Integer> e = hashtableMmsi2TrackPointSet.keys();
            while (e.hasMoreElements()) {
                Integer mmsi = e.nextElement();
                if (!mmsiList.contains(mmsi))
                    listToDelete.add(mmsi);
            }
            for (int mmsi : listToDelete) {
                hashtableMmsi2TrackPointSet.remove(mmsi);
            }
        }
    }

    @Override
    public Vector<IUAisVessel> getVessels() {
        return aisVesselList;
    }

    @Override
    public List<IUAisVessel> getTargets() {
        return aisVesselList;
    }

    @Override
    public IUAisVessel getVesselById(Integer id) {
        UAisPositionMessage posMessage = hashtableMmsi2PositionMessage.get(id);
        UAisInformationMessage infoMessage = hashtableMmsi2InformationMessage.get(id);
        UAisVessel result = null;
        try {
            result = new UAisVessel(infoMessage, posMessage);
        } catch (Exception e) {
            //игнорируем наличие двух пустышек - на входе позиционое сообщение и информационное сообщение.
            //UAisVessel с такими параметрами инстанцировать нельзя, поэтому он и не создается.
        }
        return result;
    }

    @Override
    public Vector<IPositionData> getTrack(Integer vesselId) {
        synchronized (hashtableMmsi2TrackPointSet) {
            UAisVesselTrackPointSet trackPointSet = hashtableMmsi2TrackPointSet.get(vesselId);
            return trackPointSet == null ? null : trackPointSet.getTrackPoints();
        }
    }

    @Override
    public int getPositionMessagesAmount() {
        return hashtableMmsi2PositionMessage.size();
    }

    @Override
    public int getInformationMessagesAmount() {
        return hashtableMmsi2InformationMessage.size();
    }

    @Override
    public int getTargetsAmount() {
        return aisVesselList.size();
    }

    public Date getUpdateTimeOfTargets() {
        return updateTimeOfTargets;
    }

    @Override
    public Date getUpdateTimeOfPositionMessages() {
        return updateTimeOfPositionMessages;
    }

    @Override
    public Date getUpdateTimeOfInformationMessages() {
        return updateTimeOfInformationMessages;
    }

    @Override
    public Date getTimeOfOldestPosition() {
        return timeOfOldestPosition;
    }

    @Override
    public Date getTimeOfFreshestPosition() {
        return timeOfFreshestPosition;
    }

    @Override
    public Date getNextUpdateTimeOfInformationMessages() {
        return nextUpdateTimeOfInformationMessages;
    }

    @Override
    public Date getNextUpdateTimeOfPositionMessages() {
        return nextUpdateTimeOfPositionMessages;
    }


    /**
     * Fires both requests back to back; neither waits for the other.
     */
    private void updateAllAsync() {
        updatePositionMessagesAsync();
        updateInformationMessagesAsync();
    }

    public void updatePositionMessagesAsync() {
		DataRequest.createAsyncDataRequest(
                "Services/UAis/GetUAisVesselList.ashx?RequestName=GetPositionMessages",
                this, null);
	}

	private void updateInformationMessagesAsync() {
		DataRequest.createAsyncDataRequest(
                "Services/UAis/GetUAisVesselList.ashx?RequestName=GetInformationMessages",
                this, null);
	}

    private void updateVesselListByPositionMessages(Hashtable<Integer, UAisPositionMessage> hashtable) {
        // The whole position update, including building the list, runs while holding this
        // manager's lock.
        synchronized (this) {
            Vector<IUAisVessel> vector = null;

            // A null or empty reply keeps the previous table and list. The update times are still
            // advanced, and observers get a not-loaded event.
            if ((hashtable != null) && (hashtable.size() > 0)) {
                vector = createVesselListByPositionMessage(hashtable);
            } else {
                System.out.println("Server have returned empty table of position messages. The application will use the old table of position messages still.");
            }

            synchronized (this) {
                updateStatusOfPositionMessages();

                if (vector == null) {
                    notifyVesselListChanged(EUAisManagerEventType.PosReportsNotLoaded);
                } else {
                    // The table must be stored before updateTracksOfTrackSetHashtable runs,
                    // because that method reads the newest positions from it. The list is changed
                    // before observers are told, so they see the new one.
                    hashtableMmsi2PositionMessage = hashtable;
                    changeVesselList(vector);
                    updateTracksOfTrackSetHashtable();
                    notifyVesselListChanged(EUAisManagerEventType.PosReportsLoaded);
                    state.setPosReportsLoaded();
                }
            }
        }
    }

    private Vector<IUAisVessel> createVesselListByPositionMessage(Hashtable<Integer, UAisPositionMessage> hashtable) {
        // Merges both tables by MMSI: each position message is paired with the information message
        // of the same MMSI (or null), and then information messages with no position are added
        // alone. With positions for 1 and 2 and information for 2 and 3, the result holds vessel 1
        // with a position only, vessel 2 with both and vessel 3 with information only. Any vessel
        // whose constructor throws is logged and left out.
        Vector<IUAisVessel> vector = new Vector<IUAisVessel>();

        for (UAisPositionMessage posMessage : hashtable.values()) {
            UAisInformationMessage infoMessage = hashtableMmsi2InformationMessage.get(posMessage.getMmsi());
            try {
                vector.add(new UAisVessel(infoMessage, posMessage));
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("Cannot to instance UAisVessel!");
            }
        }

        for (UAisInformationMessage infoMessage : hashtableMmsi2InformationMessage.values()) {
            if (!hashtable.containsKey(infoMessage.getMmsi())) {
                try {
                    vector.add(new UAisVessel(infoMessage, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    System.err.println("Cannot to instance UAisVessel!");
                }
            }
        }

        return vector;
    }

    private void updateVesselListByInformationMessages(Hashtable<Integer, UAisInformationMessage> hashtable) {
        // Mirrors the position path, except that the list is built before the lock is taken and no
        // tracks are extended.
        Vector<IUAisVessel> vector = null;

        if ((hashtable != null) && (hashtable.size() > 0)) {
            vector = createVesselListByInformationMessages(hashtable);
        } else {
            System.out.println("Server have returned empty table of information messages. The application will use the old table of information messages still.");
        }

        synchronized (this) {
            updateStatusOfInformationMessages();

            if (vector == null) {
                notifyVesselListChanged(EUAisManagerEventType.InfoReportsNotLoaded);
            } else {
                // Stores the table, then the list, then raises the event, then sets the state
                // flag, in the same order as the position path.
                hashtableMmsi2InformationMessage = hashtable;
                changeVesselList(vector);
                notifyVesselListChanged(EUAisManagerEventType.InfoReportsLoaded);
                state.setInfoReportLoaded();
            }
        }
    }

    Vector<IUAisVessel> createVesselListByInformationMessages(Hashtable<Integer, UAisInformationMessage> hashtable) {
        // Mirror of the position merge: each information message is paired with the stored
        // position of the same MMSI, and then positions with no information message are added
        // alone.
        Vector<IUAisVessel> vector = new Vector<IUAisVessel>();

        for (UAisInformationMessage infoMessage : hashtable.values()) {
            UAisPositionMessage posMessage = hashtableMmsi2PositionMessage.get(infoMessage.getMmsi());
            try {
                vector.add(new UAisVessel(infoMessage, posMessage));
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("Cannot to instance UAisVessel!");
            }
        }

        for (UAisPositionMessage posMessage : hashtableMmsi2PositionMessage.values()) {
            //если у нас уже есть такой корабль, то он попадает в список выше
            if (!hashtable.containsKey(posMessage.getMmsi())) {
                try {
                    vector.add(new UAisVessel(null, posMessage));
                } catch (Exception e) {
                    e.printStackTrace();
                    System.err.println("Cannot to instance UAisVessel!");
                }
            }
        }

        return vector;
    }

    private void changeTrackSetHashtable(UAisVesselTrackPointSet trackPointSet) {
        // Any earlier track for the same vessel is replaced; observers are called with true after
        // the lock is released.
        synchronized (hashtableMmsi2TrackPointSet) {
            hashtableMmsi2TrackPointSet.remove(trackPointSet.getVesselId());
            hashtableMmsi2TrackPointSet.put(trackPointSet.getVesselId(), trackPointSet);
        }
        notifyTrackSetUpdated(true);
    }

    /**
     * Extends each loaded track with the vessel's newest position when it is later than the
     * track's first point, which sortTrack keeps as the newest. For a track at times 500, 400, 300
     * and a position at 600, the position is appended and the sort yields 600, 500, 400, 300; a
     * position at 500 or earlier is not added. Empty tracks and vessels without a position message
     * are skipped.
     */
    private void updateTracksOfTrackSetHashtable() {
        synchronized (hashtableMmsi2TrackPointSet) {
            Enumeration<UAisVesselTrackPointSet> te = hashtableMmsi2TrackPointSet.elements();
            while (te.hasMoreElements()) {
                UAisVesselTrackPointSet track = te.nextElement();
                Vector<IPositionData> positions = track.getTrackPoints();
                if (positions == null || positions.size() == 0)
                    continue;
                UAisPositionMessage posMsg = hashtableMmsi2PositionMessage.get(track.getVesselId());
                if (posMsg == null)
                    continue;
                if (posMsg.getPosDateTime() > positions.get(0).getPosDateTime()) {
                    positions.add(posMsg);
                    sortTrack(positions);
                }

            }
        }
    }

    /**
     * Sorts by position time in ascending order and then reverses, leaving the newest point first,
     * which is the order updateTracksOfTrackSetHashtable relies on.
     */
    private static void sortTrack(Vector<IPositionData> positions) {
        Collections.sort(positions, new Comparator<IPositionData>() {
            @Override
            public int compare(IPositionData o1, IPositionData o2) {
                return o1.getPosDateTime() - o2.getPosDateTime();
            }
        });
        Collections.reverse(positions);
    }

    private void changeVesselList(Vector<IUAisVessel> newAisVesselList) {
        // A null list leaves the list and all timestamps unchanged.
        if (newAisVesselList != null) {
            // хочется узнать время самой старой и самой "свежей" позиции
            Collections.sort(newAisVesselList, VESSEL_COMPARATOR);
            // Sentinels: if no vessel has a position time they stay untouched and both dates
            // become null. With times 100, 300 and 200, the freshest is 300 and the oldest is 100,
            // each converted from Unix seconds.
            int maxDate = Integer.MIN_VALUE;
            int minDate = Integer.MAX_VALUE;
            for (IUAisVessel vessel : newAisVesselList) {
                if (vessel.hasPosDateTime()) {
                    int vesselPosDateTime = vessel.getPosDateTime();
                    if (vesselPosDateTime > maxDate)
                        maxDate = vesselPosDateTime;
                    if (vesselPosDateTime < minDate)
                        minDate = vesselPosDateTime;
                }
            }
            Date freshestPosition = null;
            if (maxDate != Integer.MIN_VALUE)
                freshestPosition = DateUtils.dateFromUnixSeconds(maxDate);
            Date oldestPosition = null;
            if (minDate != Integer.MAX_VALUE)
                oldestPosition = DateUtils.dateFromUnixSeconds(minDate);

            // The list and its timestamps are assigned last, after sorting and scanning are done.
            updateTimeOfTargets = createDateTimeMarker();
            timeOfFreshestPosition = freshestPosition;
            timeOfOldestPosition = oldestPosition;
            aisVesselList = newAisVesselList;
        }
    }

    private void updateStatusOfInformationMessages() {
        Date informationMessagesUpdateTime = createDateTimeMarker();
        updateTimeOfInformationMessages = informationMessagesUpdateTime;
        // The interval is multiplied by 1000 to turn it into milliseconds for Date; an interval of
        // 60 puts the next update 60000 ms after now.
        nextUpdateTimeOfInformationMessages = new Date(informationMessagesUpdateTime.getTime() + settings.getInfoMessagesUpdateInterval() * 1000);
    }

    private void updateStatusOfPositionMessages() {
        Date posMessageUpdateTime = createDateTimeMarker();
        updateTimeOfPositionMessages = posMessageUpdateTime;
        nextUpdateTimeOfPositionMessages = new Date(posMessageUpdateTime.getTime() + settings.getPositionMessagesUpdateInterval() * 1000);
    }

    private void notifyVesselListChanged(EUAisManagerEventType eventType) {
        // One event object, carrying the shared state, is handed to each observer in the order
        // they were attached.
        final UAisManagerEvent event = new UAisManagerEvent(eventType, state);
        for (IUAisManagerVesselListObserver vesselListObserver : vesselListObserverList) {
            vesselListObserver.onVesselListChanged(event);
        }
    }

    private void notifyTrackSetUpdated(boolean trackWasLoading) {
        for (IUAisManagerTrackSetObserver vesselTrackObserver : trackSetObserverList) {
            vesselTrackObserver.onTrackSetChanged(trackWasLoading);
        }
    }

    /**
     * Calendar.getTime returns an instant, so the timezone given here does not change the
     * resulting Date value.
     */
    private Date createDateTimeMarker() {
        return Calendar.getInstance(DateUtils.DEFAULT_TIMEZONE).getTime();
    }
}
