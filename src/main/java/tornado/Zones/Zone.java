/*
 * Holds a zone's ordered point list, loads its id, name and active flag from a binary stream, and
 * sends rename and save requests to the zones service. The point list is built with this zone
 * passed as its observer, and onChanged stamps unassigned points with the zone id, then marks the
 * zone changed and tells every attached IZoneObserver. Only remove and onChanged raise that
 * notification; add does not. save sends every point as a lat/lon pair and clears the changed flag
 * only when the server reports success.
 */
package tornado.Zones;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import tornado.charts.editor.CEdPointIO;
import tornado.charts.editor.CEdVectorIO;
import tornado.charts.editor.CEdVectorIOEx;
import tornado.charts.editor.IEdVectorIOExObserver;
import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public abstract class Zone implements IZone, IEdVectorIOExObserver {

    private int id;
    private boolean isActive;
    private String name = "";
    private boolean isChanged = false;
    /**
     * Elements are cast to GPOINT in getPoints, to CEdPointIO in remove and save, and to ZonePoint
     * in onChanged, so every element added here must be all three.
     */
    protected CEdVectorIOEx points = new CEdVectorIOEx(ZonePoint.class, this);
    private Vector<IZoneObserver> observerList = new Vector<IZoneObserver>();

	Zone() {}

    @Override
    public void attach(IZoneObserver observer) {
        observerList.add(observer);
    }

    @Override
    public void detach(IZoneObserver observer) {
        observerList.remove(observer);
    }

	@Override
	public boolean isEmpty() {
		// A zone counts as empty only by its point count; its id, name and active flag play no
		// part.
		return points.size() < 1;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public void setId(int id) {
		this.id = id;
	}	

	public Object remove(int i)
	{
		// Removing a point marks the zone changed and notifies observers, so they learn of
		// removals even though add raises no notification itself.
		CEdPointIO obj = (CEdPointIO)points.remove(i);
		notifyChanged();
		return obj;
	}
	@Override
	public Object[] getObjects()
	{
		return points.toArray();
	}
	
	@Override
	public ArrayList<GPOINT> getPoints() {
		ArrayList<GPOINT> gPoints = new ArrayList<GPOINT>();
		if(points.size() > 0)
		for(Object objPoint : points)
		{	
			gPoints.add((GPOINT)objPoint);
		}	
		return gPoints;
	}
	@Override
	public CEdVectorIO get() {
		return points;
	}
	@Override
	public void onChanged() {
		// A ZoneId of 0 marks a point not yet assigned, and it takes this zone's id; a point
		// already carrying another id keeps it.
		for(Object point : points)
		{
			ZonePoint zonePoint = (ZonePoint)point;
			if(zonePoint.ZoneId == 0)
				zonePoint.ZoneId = id;
		}
		notifyChanged();
	}

	@Override
	public void add(CEdPointIO pos) {
		points.add(pos);
	}

	@Override
	public void initialize(InputStream is) throws IOException {
		// The stream must hold an int id, a string name and a bool flag in this order, right after
		// the type int that ZoneManager.read has already consumed.
		id = BinaryReader.readInt(is);
		name = BinaryReader.readString(is); 
		isActive = BinaryReader.readBool(is);
		
	}
	@Override
	public void setActive(boolean active)
	{
		isActive = active;
	}
	@Override
	public boolean isActive()
	{
		return isActive;
	}

	@Override
	public boolean isChanged() {
		return isChanged;
	}

	@Override
	public boolean rename(String name) {
		boolean result = false;
		// The name is passed through AlarmObject.encodeParam before going into the query, and the
		// local name changes only on a reply of zero or more, so a failed request keeps the old
		// name.
		String req = String.format("Services/Zones/Zones.ashx?RequestName=RenameZone&ZoneID=%d&name=%s", id, AlarmObject.encodeParam(name));
		
		DataRequest dr = DataRequest.createDataRequest(req);
		int returnData = dr.getReturnData();
		if(returnData >= 0)
		{
			this.name = name;
			result = true;
		}
		return result;
	}

	@Override
	public boolean save() {
		boolean ok = true;
		// Each point appends its own pair, so a zone with three points sends lat, lon three times
		// in list order, with values taken from getLat100Sec and getLon100Sec.
		String req = String.format("Services/Zones/Zones.ashx?RequestName=SaveZone&ZoneId=%d&Type=%s", id, getTypeName());
		
		for(Object obj : points)
		{
			CEdPointIO p = (CEdPointIO)obj;
			req += "&lat="+p.getLat100Sec() + "&lon="+p.getLon100Sec();
		}
		
		DataRequest dr = DataRequest.createDataRequest(req);
		int returnData = dr.getReturnData();
		// Only a positive reply counts as saved here, whereas rename accepts zero as well.
		if(returnData > 0) 
			ok = true; 
		else 
			ok = false;
		
		// A failed save leaves isChanged true, so callers can still see that the zone holds
		// unsaved edits.
		isChanged = !ok;
		return ok;
	}

	private void notifyChanged() {
		// The flag is set before the loop so observers calling isChanged() during onZoneChanged
		// already read true.
		isChanged = true;
		for(IZoneObserver observer: observerList) {
		    observer.onZoneChanged(this);
		}
		
	}


}
