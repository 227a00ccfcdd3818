/*
 * Keeps the process-wide list of zones fetched from the zones service and relays every change to
 * attached IZoneManagerObservers. A single instance is built lazily in getInstance, and its
 * constructor fetches the zone list synchronously. Each zone the manager builds gets the manager
 * attached as an observer, so a zone's point edits travel Zone.notifyChanged, then onZoneChanged,
 * then notifyZoneChanged. Create, remove, save and rename each issue a server request and then
 * report the outcome to observers with a success flag. The list reply holds a header string, a
 * zone count, one type int plus zone fields per zone, then a second header, a point count and the
 * points, each placed by its ZoneId.
 */
package tornado.Zones;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IAsyncRequestListener;

public class ZoneManager implements IAsyncRequestListener, IZoneManager, IZoneObserver {

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile ZoneManager instance;

    private Vector<IZone> zones = new Vector<IZone>();
    private Vector<IZoneManagerObserver> observerList = new Vector<IZoneManagerObserver>();

    /**
     * The observer list is still empty here, so the list-updated notification from this first
     * fetch reaches no observer.
     */
    private ZoneManager() {
        update();
    }

    /**
     * Clearing the field forces getInstance to build a new manager and fetch the list again;
     * observers attached to the previous instance are not moved to the new one.
     */
    public static IZoneManager createInstance() {
        synchronized (ZoneManager.class) {
            instance = null;
        }
        return getInstance();
    }

    public static IZoneManager getInstance() {
        if (instance == null) {
            synchronized (ZoneManager.class) {
                if (instance == null) {
                    instance = new ZoneManager();
                }
            }
        }
        return instance;
    }


    public  void attach(IZoneManagerObserver observer) {
        observerList.add(observer);
        System.out.format("Zone manager observer attached. Amount of observers:%d\n", observerList.size());
    }

    public  void detach(IZoneManagerObserver observer) {
        observerList.remove(observer);
        System.out.format("Zone manager observer detached. Amount of observers:%d\n", observerList.size());
    }


    public void update()
    {
        updateSync();
    }

    /**
     * The local copy is dropped only when the server returns a positive value, and observers are
     * notified on failure too, with ok false. The loop removes the first zone with a matching id
     * and breaks at once, so iteration never continues over the changed list.
     */
    public boolean removeZone(IZoneReadable zone) {
        boolean ok = true;
        String req = String.format("Services/Zones/Zones.ashx?RequestName=DeleteZone&ZoneID=%d", zone.getId());
        DataRequest dr = DataRequest.createDataRequest(req);
        if (dr.getReturnData() <= 0)
            ok = false;
        if (ok) {
            for (IZone z : zones) {
                if (z.getId() != zone.getId())
                    continue;
                zones.remove(z);
                break;
            }
        }
        notifyRemoveZone(zone, ok);
        return ok;
    }

    /**
     * The zone object is built first because its type name is part of the request. The server's
     * reply becomes the id: a reply of 7 gives a zone with id 7 added to the list, while 0 or less
     * notifies observers with ok false and returns null to the caller.
     */
    public IZone createZone(String name, EnumZoneType zoneType) {
        IZone newZone = createZone(zoneType);
        String req = String.format("Services/Zones/Zones.ashx?RequestName=AddZone&Name=%s&Type=%s", AlarmObject.encodeParam(name), newZone.getTypeName());
        DataRequest dr = DataRequest.createDataRequest(req);
        int id = dr.getReturnData();
        newZone.setId(id);
        newZone.setName(name);
        if (id > 0)
            zones.add(newZone);
        notifyZoneCreated(newZone, id <= 0 ? false : true);
        return id <= 0 ? null : newZone;
    }

    public ArrayList<IZone> getZones() {
        // Callers get a copy of the list, so changes to it do not alter the manager's list, though
        // the zone objects inside are shared.
        return new ArrayList<IZone>(zones);
    }

    public boolean saveZone(IZoneReadable zone) {
        // The argument is cast to IZone, so it must be a zone object such as one returned by this
        // manager.
        boolean result = ((IZone)zone).save();
        notifyZoneSaved(zone, result);
        return result;
    }

    public boolean renameZone(IZoneReadable zone, String name) {
        boolean result = ((IZone)zone).rename(name);
        notifyZoneRenamed(zone, result);
        return result;
    }

    public IZoneReadable getZoneById(int id) {
        return findZone(id);
    }

    public void onZoneChanged(IZoneReadable zone) {
        notifyZoneChanged(zone);
    }

    /**
     * An unknown id is silently ignored, and the method returns true in either case.
     */
    public boolean activateZone(int zoneId, boolean active){
        IZone z = findZone(zoneId);
        if(z != null)
            z.setActive(active);
        return true;
    }

    private IZone findZone(int id) {
        IZone result = null;
        // The loop runs over the whole list without stopping early, so when ids repeat the last
        // match is returned; null comes back when no zone matches.
        for (int i = 0; i != zones.size(); i++) {
            IZone zone = zones.get(i);
            if (zone.getId() == id)
                result = zone;
        }
        return result;
    }

    private void updateAsync()
    {
        DataRequest.createAsyncDataRequest("Services/Zones/Zones.ashx?RequestName=GetZoneList", this, null);
    }

    public void OnRequestReady(DataRequest req, Object addData) {
        boolean ok = false;
        // An empty reply skips parsing and is reported to observers as a failed update.
        if (req.getDataSize() != 0)
            ok = read(req.createInputStream());
        notifyZoneListUpdated(ok);
    }

    public void OnRequestFailed(DataRequest req, Object addData) {

    }

    private boolean updateSync()
    {
        boolean ok = false;
        DataRequest request = DataRequest.createDataRequest("Services/Zones/Zones.ashx?RequestName=GetZoneList");
        // Observers receive ok false when the reply is empty or parsing fails.
        if (request.getDataSize() != 0)
            ok = read(request.createInputStream());
        notifyZoneListUpdated(ok);
        return true;
    }

    private boolean read(InputStream is)
	{
		boolean ok = true;
		try
		{
			// The list is cleared before parsing, so a stream that fails partway leaves only the
			// zones read before the error.
			zones.removeAllElements();
			BinaryReader.readString(is); // skipped header
			int zonesCount = BinaryReader.readInt(is);
			for(int i = 0; i < zonesCount; ++i)
			{
				// Each zone record starts with this type int; Zone.initialize reads the remaining
				// fields from the same stream.
				EnumZoneType type = EnumZoneType.GetValue(BinaryReader.readInt(is));
				IZone zone = createZone(type);
				zone.initialize(is);
				zones.add(zone);
			}
	
			BinaryReader.readString(is); // skipped header
			int pointCount = BinaryReader.readInt(is);
			for(int i = 0; i < pointCount; ++i)
			{
				// Points follow the whole zone section and are matched to zones by ZoneId, so
				// every zone must already be in the list before its points arrive.
				ZonePoint p = new ZonePoint(is);
				IZone zone = findZone(p.ZoneId);
				zone.add(p);
			}
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

	private IZone createZone(EnumZoneType type) {
		IZone zone = null;
		switch (type) {
		case Line:
			zone = new PolylineZone();
			break;
		case Polygon:
			zone = new PolygonZone();
			break;
		case Point:
			zone = new PointZone();
			break;
		default:
			System.out.print("Could not create zone. Unknown zone type:"+type);
			break;
		}
		
		// Attaching the manager here is what lets changes to a zone's points reach the manager's
		// observers.
		if(zone != null)
			zone.attach(this);
		return zone;
	}
    private void notifyZoneChanged(IZoneReadable zone){
        for(IZoneManagerObserver observer : observerList)
            observer.onZoneChanged(zone);
    }
    private void notifyZoneSaved(IZoneReadable zone, boolean ok){
        for(IZoneManagerObserver observer : observerList)
            observer.onZoneSaved(zone, ok);
    }
    private void notifyZoneListUpdated(boolean ok){
        for(IZoneManagerObserver observer : observerList)
            observer.onZoneListUpdated(ok);
    }
    private void notifyRemoveZone(IZoneReadable zone, boolean ok){
        for(IZoneManagerObserver observer : observerList)
            observer.onZoneRemoved(zone, ok);
    }
    private void notifyZoneCreated(IZoneReadable zone, boolean ok){
        for(IZoneManagerObserver observer : observerList)
            observer.onZoneCreated(zone, ok);
    }
    private void notifyZoneRenamed(IZoneReadable zone, boolean ok){
        for(IZoneManagerObserver observer : observerList)
            observer.onZoneRenamed(zone, ok);
    }

}
