/*
 * Keeps the alarm objects fetched from the zone web service in memory, grouped by zone id, and is
 * the path through which callers create, save, remove, activate and assign vessels to them. Each
 * mutating call first has the alarm object or the service make the change, updates the zone map
 * only on success, and then notifies every attached observer of the outcome, whether it succeeded
 * or not. Reads hand out copies of the zone lists, while edits go through getEditableCopy and come
 * back through saveAlarmObject, which swaps the copy in by id. Activation changes also switch the
 * owning zone on or off through ZoneManager.
 */
package tornado.Zones;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListener;

public class AlarmObjectManager implements IAsyncRequestListener, IAlarmObjectManager{	
    /**
     * volatile so that the double-checked locking in getInstance lets any thread see a fully built
     * manager.
     */
    private static volatile AlarmObjectManager instance;
	/**
	 * Maps a zone id to the alarm objects in that zone; each list read rebuilds it from scratch.
	 */
	private HashMap<Integer, Vector<IAlarmObjectReadable>> map = new HashMap<>();	
	private Vector<IAlarmObjectManagerObserver> observerList = new Vector<>();
	
	public AlarmObjectManager() {
		// Fetches the list synchronously, so building the manager blocks on the network. The
		// observer list is still empty here, so this first update notifies no one.
		update();
	}
	
	@Override
	public void update(){
		updateSync();
	}
	
	@Override
	public void attach(IAlarmObjectManagerObserver observer){
		observerList.add(observer);
		System.out.format("Alarm object manager observer attached. Amount of observers:%d\n", observerList.size());
	}
	
	@Override
	public void detach(IAlarmObjectManagerObserver observer){
		observerList.remove(observer);
		System.out.format("Alarm object manager observer detached. Amount of observers:%d\n", observerList.size());
	}
	
    public static IAlarmObjectManager getInstance() {
        if (instance == null) {
            synchronized (AlarmObjectManager.class) {
                if (instance == null) {
                    instance = new AlarmObjectManager();
                }
            }
        }
        return instance;
	}

	@Override
	public ArrayList<IAlarmObjectReadable> getAlarmObjectsByZone(IZoneReadable zone)
	{
		Vector<IAlarmObjectReadable> alarmObjects = map.get(zone.getId());
		// Returns a new list in both cases, so callers can't change the stored zone list; an
		// unknown zone gives an empty list.
		return alarmObjects == null ? new ArrayList<IAlarmObjectReadable>() : new ArrayList<IAlarmObjectReadable>(alarmObjects);
	}
	
	@Override
	public ArrayList<EAlarmTypes> getAlarmObjectTypesForZone(IZoneReadable zone) {
		ArrayList<EAlarmTypes> list = new ArrayList<EAlarmTypes>();
		//distance alarm objects can be created for any zone type
		list.add(EAlarmTypes.Approach);
		list.add(EAlarmTypes.Away);
		
		// A point zone gets only the two distance types, while a polygon ends up with Approach,
		// Away, Intersection, Entrance and Exit. An unrecognised zone class yields null rather
		// than an empty list.
		if (zone instanceof PointZone){} 
		else if (zone instanceof PolylineZone){
			list.add(EAlarmTypes.Intersection);				
		} else if (zone instanceof PolygonZone){
			list.add(EAlarmTypes.Intersection);				
			list.add(EAlarmTypes.Entrance);				
			list.add(EAlarmTypes.Exit);								
		} else {
			System.err.printf("Could not create alarm object. Unknown instance of zone:%s\r\n", zone);
			list = null;				
		}
		return list;		
	}

	@Override
	public IAlarmObjectReadable createAlarmObject(EAlarmTypes type, IZoneReadable zone, String name, String text, String eMail, String phone, double distance)
	{
		// Built with id 0, so the first save receives a new id from the server. The object is not
		// in the zone map until addAlarmObject succeeds.
		AlarmObject alarmObject = createAlarmObject(type);
		
		alarmObject.setZoneId(zone.getId());
		alarmObject.setName(name);
		alarmObject.setAlarmText(text);
		alarmObject.setEmail(eMail);
		alarmObject.setPhone(phone);
		alarmObject.setVessels(new ArrayList<Integer>());
		
		// Distance is ignored for types that are not AlarmObjectDistance subclasses.
		if (AlarmObjectDistance.class.isAssignableFrom(alarmObject.getClass())) {
			((AlarmObjectDistance)alarmObject).setDistance(distance);			
		}
		
		return alarmObject;			
	}
	
	@Override
	public boolean removeAlarmObject(IAlarmObjectReadable alarmObjectReadable) {			
		boolean ok = true;			
		String req = String.format("Services/Zones/Zones.ashx?RequestName=DeleteAlarmObject&AOId=%d", alarmObjectReadable.getId());
		DataRequest dr = DataRequest.createDataRequest(req);
		// Unlike activation and vessel changes, deletion needs a strictly positive reply; zero
		// counts as failure.
		if (dr.getReturnData() <= 0) ok = false;
		
		if (ok && map.containsKey(alarmObjectReadable.getZoneId())){
			Vector<IAlarmObjectReadable> alarmObjects = map.get(alarmObjectReadable.getZoneId());
			// Matched with equals, so the stored instance, or one equal to it, must be passed.
			if (alarmObjects.contains(alarmObjectReadable)) alarmObjects.remove(alarmObjectReadable);
		}
				
		notifyAlarmObjectRemoved(alarmObjectReadable, ok);
		return ok;
	}

	@Override
	public boolean addAlarmObject(IAlarmObjectReadable alarmObjectReadable) {
		boolean ok = ((IAlarmObject)alarmObjectReadable).save();
		if (ok){
			// Creates the zone list on first use; save() has already set the server id by this
			// point.
			if (!map.containsKey(alarmObjectReadable.getZoneId())){
				map.put(alarmObjectReadable.getZoneId(),new Vector<IAlarmObjectReadable>());
			}
			map.get(alarmObjectReadable.getZoneId()).add(alarmObjectReadable);
		}
		
		notifyAlarmObjectAdded(alarmObjectReadable, ok);
		return ok;
	}
	
	@Override
	public boolean saveAlarmObject(IAlarmObjectReadable alarmObjectReadable) {
		boolean ok = ((IAlarmObject)alarmObjectReadable).save();
		if (ok){			
			Vector<IAlarmObjectReadable> alarmObjects = map.get(alarmObjectReadable.getZoneId());	
			if (alarmObjects != null)
			{
				for (IAlarmObjectReadable o : alarmObjects) {
					// Matched by id rather than by instance because an edited copy is a different
					// object from the stored one. The stored entry is dropped and the argument
					// takes its place; if the zone has no list yet, nothing is stored.
					if (o.getId() == alarmObjectReadable.getId()){
						alarmObjects.remove(o);
						break;
					}						
				}
				alarmObjects.add(alarmObjectReadable);			
			}			
		}	
		notifyAlarmObjectSaved(alarmObjectReadable, ok);
		return ok;
	}
	
	@Override
	public boolean activateAlarmObject(IAlarmObjectReadable alarmObjectReadable, boolean active)
	{
		boolean ok = ((IAlarmObject)alarmObjectReadable).activateAlarmObject(active);
		
		if (ok)
		{
			// Deactivating turns the zone off only when no other active alarm object remains in
			// it; activating always turns the zone on.
			if (! active)
			{
				Vector<IAlarmObjectReadable> alarmObjects = map.get(alarmObjectReadable.getZoneId());					
				boolean existAnotherAlarmObject = false;
				
				if (alarmObjects != null){
					for (IAlarmObjectReadable alarmObject: alarmObjects) {
						// The id check skips the object being deactivated, since its stored
						// instance may still report itself active when the argument was a copy.
						if (alarmObject.isActive() && alarmObject.getId() != alarmObjectReadable.getId()){
							existAnotherAlarmObject = true;
							break;
						}
					}
				}
				if (! existAnotherAlarmObject) {
					ZoneManager.getInstance().activateZone(alarmObjectReadable.getZoneId(), false);
				}
			}
			else
			{
				 ZoneManager.getInstance().activateZone(alarmObjectReadable.getZoneId(), true);
			}
		}
		
		notifyAlarmObjectActivated(alarmObjectReadable, ok);
		return ok;
	}
	
	
	@Override
	public boolean addVesselToAlarmObject(IAlarmObjectReadable alarmObjectReadable, int vesselId){
		// Delegates to the object, which updates its own vessel list; observers hear the result
		// either way.
		boolean ok = ((IAlarmObject)alarmObjectReadable).AddVessel(vesselId);
		
		notifyVesselAddToAlarmObject(alarmObjectReadable, vesselId, ok);
		return ok;
	}
	
	@Override
	public boolean removeFromAlarmObject(IAlarmObjectReadable alarmObjectReadable, int vesselId){
		boolean ok = ((IAlarmObject)alarmObjectReadable).RemoveVessel(vesselId);
		
		notifyVesselRemovedFromAlarm(alarmObjectReadable, vesselId, ok);
		return ok;
	}
	
	@Override
	public IAlarmObject getEditableCopy(IAlarmObjectReadable aAlarmObjectReadable) {			
		// The argument must be an IAlarmObject, and the copy is null if cloning fails.
		return ((IAlarmObject)aAlarmObjectReadable).getCopy();
	}

	@Override
	public void OnRequestReady(DataRequest req, Object addData) {
		boolean ok = false;
		// An empty response leaves ok false and the map untouched, but observers are still told
		// the update failed.
		if (req.getDataSize() != 0) {
			ok = read(req.createInputStream());
		}			
		notifyAlarmObjectListUpdated(ok);				
	}

	/**
	 * A failed asynchronous request sends no notification.
	 */
	@Override
	public void OnRequestFailed(DataRequest req, Object addData) {			
	}

	static EAlarmTypes getAlarmType(IAlarmObject alarmObject){
		EAlarmTypes type;
		// The first matching check wins. An unknown class is logged and gives null, which the save
		// URL then carries as the text "null".
		if (alarmObject instanceof AlarmObjectIntersection){
			type = EAlarmTypes.Intersection;
		}
		else if (alarmObject instanceof AlarmObjectAway){
			type = EAlarmTypes.Away;
		}
		else if (alarmObject instanceof AlarmObjectApproach){
			type = EAlarmTypes.Approach;
		}
		else if (alarmObject instanceof AlarmObjectExit){
			type = EAlarmTypes.Exit;
		}
		else if (alarmObject instanceof AlarmObjectEntrance) {
			type = EAlarmTypes.Entrance;
		}
		else {
			System.err.printf("Could not define type of alarm object. Unknown instance of alarm object:%s\r\n", alarmObject);
			type = null;
		}
		return type;
	}	
	
	private static AlarmObject createAlarmObject(EAlarmTypes type){
		return createAlarmObject(type,0);
	}
	private static AlarmObject createAlarmObject(EAlarmTypes type, int id){
		AlarmObject alarmObject = null;
		// A type with no case logs an error and returns null.
		switch (type) {
		case Intersection:
			alarmObject = new AlarmObjectIntersection(id);
			break;
		case Away:
			alarmObject = new AlarmObjectAway(id);
			break;
		case Approach:
			alarmObject = new AlarmObjectApproach(id);
			break;
		case Exit:
			alarmObject = new AlarmObjectExit(id);
			break;
		case Entrance:
			alarmObject = new AlarmObjectEntrance(id);
			break;
		default:
			System.err.printf("Could not create alarm object. Unknown alarm object type:%s\r\n", type);
			break;
		}	
		return alarmObject;
	}
	
	private void updateAsync() {
		DataRequest.createAsyncDataRequest("Services/Zones/Zones.ashx?RequestName=GetAlarmObjectList", this, null);        
	}
	
	private boolean updateSync() {
		boolean ok = false;
		// Same request as updateAsync but blocking; the outcome reaches observers through
		// notifyAlarmObjectListUpdated.
		DataRequest request = DataRequest.createDataRequest("Services/Zones/Zones.ashx?RequestName=GetAlarmObjectList");
		if (request.getDataSize() != 0) {
			ok = read(request.createInputStream());
		}
		notifyAlarmObjectListUpdated(ok);
		return true;
	}
	
	private boolean read(InputStream is){			
		// Because the map is cleared first, an IOException partway through leaves only the objects
		// read before it.
		map.clear();
		boolean ok = true;
		try {
			//leading string of the response is skipped
			BinaryReader.readString(is);
			
			AlarmObject alarmObject = null;

			int alarmObjectCount = BinaryReader.readInt(is);				
			int currentAlarmObjectId = 0;
			for (int i = 0; i < alarmObjectCount; i++)
			{
				int id = BinaryReader.readInt(is);			
				// Each row is an id, then the type and attributes only when the id differs from
				// the previous row's, then always one vessel id. Rows for one object must be
				// adjacent: ids 7, 7, 9 with vessel ids 3, 5, 0 give object 7 with vessels [3, 5]
				// and object 9 with none, because vessel ids of zero or less are not stored.
				if (id != currentAlarmObjectId) {
					currentAlarmObjectId = id;		
					EAlarmTypes type = EAlarmTypes.GetValue(BinaryReader.readString(is));				
					alarmObject = createAlarmObject(type,id);
					alarmObject.readAttributes(is);

					Vector<IAlarmObjectReadable> vector = map.get(alarmObject.getZoneId()); 
					if (vector == null) {
						vector = new Vector<>();
						map.put(alarmObject.getZoneId(), vector);
					}
					vector.add(alarmObject);
				}
				// While no object exists yet, the row's vessel id is not read.
				if (alarmObject != null) {
					int vesselId = BinaryReader.readInt(is);				
					if (vesselId > 0){
						alarmObject.getVessels().add(vesselId);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		}			
		return ok;
	}
	
	/**
	 * Each notify method calls the observers in the order they were attached, once per event.
	 */
	private void notifyAlarmObjectSaved(
			IAlarmObjectReadable alarmObjectReadable, boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onAlarmObjectSaved(alarmObjectReadable, ok);
		}
	}
	
	private void notifyAlarmObjectActivated(
			IAlarmObjectReadable alarmObjectReadable, boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onAlarmObjectActivated(alarmObjectReadable, ok);
		}
	}

	private void notifyAlarmObjectRemoved(IAlarmObjectReadable alarmObjectReadable, boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onAlarmObjectRemoved(alarmObjectReadable, ok);
		}
	}
	
	private void notifyAlarmObjectAdded(IAlarmObjectReadable alarmObjectReadable, boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onAlarmObjectAdded(alarmObjectReadable, ok);
		}
	}

	private void notifyAlarmObjectListUpdated(boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onAlarmObjectListUpdated(ok);
		}
	}

	private void notifyVesselAddToAlarmObject(IAlarmObjectReadable alarmObjectReadable, int vesselId, boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onVesselAdded(alarmObjectReadable, vesselId, ok);
		}		
	}

	private void notifyVesselRemovedFromAlarm(IAlarmObjectReadable alarmObjectReadable, int vesselId, boolean ok) {
		for (IAlarmObjectManagerObserver observer : observerList) {
			observer.onVesselRemoved(alarmObjectReadable, vesselId, ok);
		}				
	}	
	
}
