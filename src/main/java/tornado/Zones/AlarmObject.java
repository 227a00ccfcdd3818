/*
 * Holds one alarm object's fields, loads them from the server's binary stream, and sends save,
 * activation and vessel-list changes to the zone web service as query-string requests. Setters
 * only change local state and raise the changed flag; save() sends the whole object, adopts the id
 * the server returns and then tells attached observers. Vessel additions and removals go to the
 * server first, and the local list changes only when the reply is non-negative.
 */
package tornado.Zones;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public abstract class AlarmObject implements IAlarmObject, Cloneable
{
	/**
	 * Zero for an object built locally; save() replaces it with any positive id the server
	 * returns.
	 */
	private int id;
	private int zoneId;
	private String name;
	private String alarmText;
	private String phone;
	private String eMail;
	private boolean isActive;
	/**
	 * Set by every field setter except setVessels; reading attributes from the stream leaves it
	 * untouched.
	 */
	private boolean isChanged = false;
	
	public void setVessels(ArrayList<Integer> vessels) {
		this.vessels = vessels;
	}

	/**
	 * Starts empty, so getVessels returns a usable list unless setVessels is given null.
	 */
	private ArrayList<Integer> vessels = new ArrayList<Integer>();
	private Vector<IAlarmObjectObserver> observerList = new Vector<>();
	
	public AlarmObject(int id) 	{
		this.id = id;
	}
	
	public AlarmObject(int zoneId, String name, String alarmText, String eMail, String phone) 	{
		this.zoneId = zoneId;
		this.name = name;
		this.alarmText = alarmText;
		this.eMail = eMail;
		this.phone = phone;
	}

	@Override
	public IAlarmObject getCopy() {
		// If clone throws CloneNotSupportedException, the exception is swallowed and null is
		// returned.
		IAlarmObject object = null;				
		try {
			object = (IAlarmObject) clone();
		}
		catch (CloneNotSupportedException e) {			
		}
		return object;
	}
	
	@Override
	public void attach(IAlarmObjectObserver observer){
		observerList.add(observer);
	}
	
	@Override
	public void detach(IAlarmObjectObserver observer){
		observerList.remove(observer);
	}
	
	@Override
	public ArrayList<Integer> getVessels() 	{
		return vessels;
	}
	@Override
	public ArrayList<Integer> getVesselsCopy() {
		return new ArrayList<>(vessels);
	}
	
			
	@Override
	public boolean isActive() {
		return isActive;
	}

	@Override
	public boolean isChanged() {
		return isChanged;
	}
	
	@Override
	public String toString(){
		return name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getAlarmText() {
		return alarmText;
	}
		
	@Override
	public String getPhone() {
		return phone;
	}

	@Override
	public String getEmail() {
		return eMail;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setName(String name) {
		isChanged = true;
		this.name = name;
	}

	@Override
	public void setAlarmText(String alarmText) {
		isChanged = true;
		this.alarmText = alarmText;		
	}

	public void setPhone(String phone) {
		isChanged = true;
		this.phone = phone;
	}


	@Override
	public void setEmail(String eMail) {
		isChanged = true;
		this.eMail = eMail;
	}

	public int getZoneId(){
		return zoneId;
	}
	
	public void setZoneId(int zoneId) {
		isChanged = true;
		this.zoneId = zoneId;
	}
	
	/**
	 * Fields are read in a fixed order: zone id, name, alarm text, e-mail, phone and active flag.
	 * The stream must be positioned just after the type string, and its layout must match this
	 * order.
	 */
	void readAttributes(InputStream is) throws IOException{
		zoneId = BinaryReader.readInt(is);
		name = BinaryReader.readString(is);
		alarmText = BinaryReader.readString(is);
		eMail = BinaryReader.readString(is);
		phone = BinaryReader.readString(is);
		isActive = BinaryReader.readBool(is);		
	}
	
	@Override
	public boolean save(){
		String req = createUrlForSave();
		DataRequest dr = DataRequest.createDataRequest(req);
		// The server replies with the object's id; zero or less means the save failed and the
		// current id is kept.
		int alarmObjectId = dr.getReturnData();
		if (alarmObjectId > 0) id = alarmObjectId;
		boolean ok = alarmObjectId > 0;
		notifySaved(ok);
		return ok;
	}
	
	@Override
	public boolean activateAlarmObject(boolean active)
	{	
		boolean ok = false;
		String req = String.format("Services/Zones/Zones.ashx?RequestName=ActivateAlarmObject&AOId=%d&activity=%d", id, active ? 1 : 0);
		DataRequest dr = DataRequest.createDataRequest(req);		
		// Any non-negative reply counts as success, and only then does the local flag follow the
		// requested state.
		if (dr.getReturnData() >= 0)
		{
			isActive = active;
			ok = true;
		}	
		return ok;
	}
	
	public boolean AddVessel(int vesselId)
	{
		boolean ok = false;
		String req = String.format("Services/Zones/Zones.ashx?RequestName=AddVessel&AOId=%d&VesselId=%d", getId(), vesselId);
		DataRequest dr = DataRequest.createDataRequest(req);
		if (dr.getReturnData() >= 0)
		{
			vessels.add(vesselId);
			ok = true;
		}
		return ok;
	}

	public boolean RemoveVessel(int vesselId)
	{
		boolean ok = false;
		String req = String.format("Services/Zones/Zones.ashx?RequestName=DeleteVessel&AOId=%d&VesselId=%d", getId(), vesselId);
		DataRequest dr = DataRequest.createDataRequest(req);
		if (dr.getReturnData() >= 0)
		{
			// Integer.valueOf makes this remove by value; remove(int) would treat the vessel id as
			// a list index.
			vessels.remove(Integer.valueOf(vesselId));
			ok = true;
		}
		return ok;
	}

	protected String createUrlForSave() {
		// The type comes from the concrete class, so a new subclass must also be handled in
		// AlarmObjectManager.getAlarmType.
		return String.format("Services/Zones/Zones.ashx?RequestName=SaveAlarmObject&AOId=%d&ZoneId=%d&Name=%s&Type=%s&Email=%s&Phone=%s&Text=%s", id, zoneId, encodeParam(name), AlarmObjectManager.getAlarmType(this), encodeParam(eMail), encodeParam(phone), encodeParam(alarmText));
	}

	static String encodeParam(String value) {
		try {
			// String.valueOf turns a null field into the text "null", and URLEncoder writes spaces
			// as plus signs, so the name "North gate" is sent as North+gate.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	private void notifySaved(boolean ok){
		for (IAlarmObjectObserver observer : observerList) {
			observer.onAlarmObjectSaved(this, ok);
		}
	}
	
}
