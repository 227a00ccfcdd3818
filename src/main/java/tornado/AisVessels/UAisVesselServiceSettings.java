/*
 * Holds the AIS vessel display settings as one lazily created shared instance. The constructor
 * fills it from three data requests: per-user display flags, service-wide intervals and colors,
 * and a table of ship type to color. A field keeps its default when a response is empty or a read
 * throws. Each show/visibility setter changes one flag, then sends all six flags in one save
 * request and passes the result to every attached observer. The color table is swapped or patched
 * under its own lock object, while getColorByShipType reads it directly.
 */
package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class UAisVesselServiceSettings implements IUAisVesselServiceSettings {
	private boolean isViewInOtherServices=false;   
	private boolean isShowVesselCourse=true;
	private boolean isShowVesselVectorSpeed=false;
	private boolean isShowVesselTrueHeading=false;
	private boolean isShowVesselName=true;
	private boolean isShowTrackDirect=true;

	private int updatePositionMessagesInterval = 5 * 60; // in second
	private int updateInfoMessagesInterval = 5 * 60; // in second
	private int targetLostInterval = 5 * 60; // in second
	private int targetSelectingDelay = 50; // in msec
	private int maxAmountVisibleVesselTracks = 100; 	
	/**
	 * Used as an alpha byte: the shapes creator shifts it into the top byte of a lost target's
	 * color.
	 */
	private int targetLostAlphaChannelColor = 100;	
	private int targetSelectingColor = 0xFFFF0000;
	private int defaultTargetColor 	= 0xFF000000;
	private int backgroundLabelTargetColor = 0xFF808080;
	/**
	 * Clustering on the chart happens only when the count of visible targets is strictly greater
	 * than this.
	 */
	private int minClusteringTargetsLevel = 20000;

	/**
	 * Not final because updateColorHashTable swaps in a whole new table after loading.
	 */
	private Hashtable<Integer, Integer> hashtableShipType2Color = new Hashtable<Integer, Integer>();
	private final Object hashtableShipType2ColorSyncObject = new Object();

	private final Vector<IUAisVesselServiceSettingsObserver> observerList =
			new Vector<IUAisVesselServiceSettingsObserver>();

	/**
	 * volatile so the unlocked first null check in getInstance sees a fully constructed object.
	 */
	private static volatile IUAisVesselServiceSettings instance;

	@Override
	public void attach(IUAisVesselServiceSettingsObserver observer) {
		observerList.add(observer);		
	}

	@Override
	public void detach(IUAisVesselServiceSettingsObserver observer) {
		observerList.remove(observer);		
	}

	private UAisVesselServiceSettings() {
		init();
	}
	 /**
	  * Double-checked locking. The first call runs the constructor's three data requests while
	  * holding the class lock, so concurrent first callers wait for that loading.
	  */
	 public static IUAisVesselServiceSettings getInstance(){
	      if (instance == null) 
	      {
	          synchronized (UAisVesselServiceSettings.class) 
	          {
	              if (instance == null) 
	              {
	                 
	            	  instance =  new UAisVesselServiceSettings();
	              }
	          }
	      }
	      return instance;
	   }
	 /**
	  * After this, the next getInstance builds and reloads a fresh instance. Observers attached to
	  * the old instance are not carried over.
	  */
	 public static void DestroyInstance(){
		 if (instance != null) 
	      {
	          synchronized (UAisVesselServiceSettings.class) 
	          {
	              if (instance != null) 
	              {
	            	  instance = null;                   
	              }
	          }
	      }
	 }

	@Override
	public int getInfoMessagesUpdateInterval() {
		return updateInfoMessagesInterval;
	}		
	
	@Override
	public int getPositionMessagesUpdateInterval() {
		return updatePositionMessagesInterval;
	}		
	@Override
	public int getMaxAmountVisibleVesselTracks() {
		return maxAmountVisibleVesselTracks;
	}
	
	@Override
	public int getTargetLostInterval() {
		return targetLostInterval;
	}

	@Override
	public int getTargetSelectingDelay() {
		return this.targetSelectingDelay;
	}

	@Override
	public int getTargetSelectingColor() {
		return 	this.targetSelectingColor;
	}

	@Override
	public int getDefaultTargetColor() {
		return 	this.defaultTargetColor;
	}

	@Override
	public int getBackgroundLabelTargetColor() {  
		return 	this.backgroundLabelTargetColor;
	}

	@Override
	public int getTargetLostAlphaChannelColor() {			
		return this.targetLostAlphaChannelColor;
	}

	@Override
	public void setVisibleInOtherServices(boolean visibleInOtherServices) {
		this.isViewInOtherServices=visibleInOtherServices;
		saveSettings();

	}
	@Override
	public void setShowVesselVectorSpeed(boolean showVesselVectorSpeed) {
		this.isShowVesselVectorSpeed=showVesselVectorSpeed;
		saveSettings();

	}
	@Override
	public void setShowVesselName(boolean showVesselName) {
		this.isShowVesselName=showVesselName;
		saveSettings();	
	}
	@Override
	public void setShowVesselTrueHeading(boolean showVesselTrueHeading) {
		this.isShowVesselTrueHeading=showVesselTrueHeading;
		saveSettings();

	}
	@Override
	public void setShowVesselCourse(boolean showVesselCourse) {
		this.isShowVesselCourse=showVesselCourse;
		saveSettings();

	}
	@Override
	public void setShowTrackDirect(boolean showTrackDirect) {
		this.isShowTrackDirect=showTrackDirect;
		saveSettings();

	}

	@Override
	public boolean isShowVesselVectorSpeed() {
		return this.isShowVesselVectorSpeed;
	}

	@Override
	public int getMinClusteringTargetsLevel() {		
		return minClusteringTargetsLevel;
	}

	@Override
	public boolean isShowTrackDirect() {
		return this.isShowTrackDirect;
	}

	@Override
	public boolean isShowVesselCourse() {
		return this.isShowVesselCourse;
	}

	@Override
	public boolean isShowVesselName() {
		return this.isShowVesselName;
	}

	@Override
	public boolean isShowVesselTrueHeading() {
		return this.isShowVesselTrueHeading;
	}

	@Override
	public boolean isVisibleInOtherServices() {
		return this.isViewInOtherServices;
	}
	/**
	 * The three loads do not depend on each other. A failure in one leaves that group at its
	 * defaults and does not stop the others.
	 */
	private void init() {
		initUserVesselServiceSettings();
		initVesselServiceSettings();
		loadDictionaryShipType2Color();
	}
	private void initUserVesselServiceSettings() {

		DataRequest req = DataRequest.createDataRequest("Services/UAis/UAisUserVesselServiceSettings.ashx?Command=Load");
		try {
			// An empty response leaves the six flag defaults untouched. Otherwise read_settings
			// consumes six booleans in a fixed order.
			if (req.getDataSize() != 0)
				read_settings(req.createInputStream());
		} catch (IOException e) {			
			e.printStackTrace();
		}		
	}
	private void initVesselServiceSettings() {
		DataRequest req = DataRequest.createDataRequest("Services/UAis/UAisVesselServiceSettings.ashx");
		// The ten ints are read positionally, so their order must match the response layout. If a
		// read throws partway, the fields already assigned keep their new values and the rest keep
		// defaults.
		if (req.getDataSize() != 0) {
			try {
				InputStream s= req.createInputStream();

				updatePositionMessagesInterval=BinaryReader.readInt(s);
				updateInfoMessagesInterval=BinaryReader.readInt(s);
				targetLostInterval=BinaryReader.readInt(s);
				targetLostAlphaChannelColor=BinaryReader.readInt(s);
				targetSelectingDelay=BinaryReader.readInt(s);
				targetSelectingColor=BinaryReader.readInt(s);
				defaultTargetColor=BinaryReader.readInt(s);
				backgroundLabelTargetColor=BinaryReader.readInt(s);
				maxAmountVisibleVesselTracks=BinaryReader.readInt(s);
				minClusteringTargetsLevel=BinaryReader.readInt(s);
			} catch (IOException e) {	
				e.printStackTrace();
			}
		}		
	}

	@Override
	public int getColorByShipType(int shipType) {
		// The int key is autoboxed. For a type with no entry the lookup gives null, and the
		// current default target color is returned instead.
		Integer color = hashtableShipType2Color.get(shipType);		
		if (color == null)
			color = getDefaultTargetColor();
		return color;
	}

	@Override
	public boolean setColorForShipType(int color, int shipType) {
		boolean ok =false;
		try{	    
			DataRequest req =DataRequest.createDataRequest(
					String.format(
							"Services/UAis/UAisUserShipTypeColorSettings.ashx?Command=Save&Color=%d&ShipType=%d",
							color,shipType));
			InputStream  is ;
			if (req.getDataSize() != 0){
				is=req.createInputStream();
				ok=BinaryReader.readBool(is) ;
				if (ok)
					updatePairShipTypeColor(shipType,color);
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		notifySettingsChanged(ok);
		return ok;
	}


	/**
	 * Each flag is encoded as "1" or "0", in the same order read_settings reads them. The response
	 * is never read, so true only means that building the request did not throw.
	 */
	private boolean save_settings() {
		try{	    
			DataRequest.createDataRequest(
					String.format(
							"Services/UAis/UAisUserVesselServiceSettings.ashx?Command=Save&UAisVesselNamesVisible=%s" +
									"&UAisVesselCourseVisible=%s&UAisVectorSpeedVisible=%s&UAisTrueHeadingVisible=%s&UAisTrackDirectVisible=%s&UAisVisibleInOtherServices=%s",
									isShowVesselName()?"1":"0",isShowVesselCourse()?"1":"0",isShowVesselVectorSpeed()?"1":"0",isShowVesselTrueHeading()?"1":"0",
											isShowTrackDirect()?"1":"0", isVisibleInOtherServices()?"1":"0"));
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}

	}
	private void read_settings(InputStream is) throws IOException {		
		isShowVesselName=BinaryReader.readBool(is);
		isShowVesselCourse=BinaryReader.readBool(is);
		isShowVesselVectorSpeed=BinaryReader.readBool(is);
		isShowVesselTrueHeading=BinaryReader.readBool(is);
		isShowTrackDirect=BinaryReader.readBool(is);
		isViewInOtherServices=BinaryReader.readBool(is);
	}
	/**
	 * Shared tail of all six setters: save first, then notify with the save result.
	 */
	private void saveSettings() {
		boolean ok = save_settings();
		notifySettingsChanged(ok);
	}

	private void notifySettingsChanged(boolean ok) {
		for (IUAisVesselServiceSettingsObserver observer : observerList)
			observer.onSettingsChanged(ok);			
	}


	private void loadDictionaryShipType2Color() {		
		DataRequest req =  DataRequest.createDataRequest(
				"Services/UAis/UAisUserShipTypeColorSettings.ashx?Command=Load");			

		// The pairs are collected into a new table and swapped in afterwards, so readers never see
		// a half-built table. An empty response swaps in an empty table, so every type falls back
		// to the default color.
		Hashtable<Integer, Integer> hashtable = new Hashtable<Integer, Integer>();
		if (req.getDataSize() != 0){
			try {							
				InputStream is = req.createInputStream();						
				// A count prefix, then that many type/color int pairs. A duplicate type keeps the
				// last color read. A read failure still swaps in the pairs read so far.
				int size = BinaryReader.readInt(is);

				for ( int i = 0; i < size; i++)
				{
					int type = BinaryReader.readInt(is);
					int color = BinaryReader.readInt(is);
					hashtable.put(type, color);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 			
		}
		updateColorHashTable(hashtable);

	}

	private void updateColorHashTable(Hashtable<Integer, Integer> hashtable) {
		synchronized (hashtableShipType2ColorSyncObject) {  
			// The only caller in this class always passes a non-null table, so this branch guards
			// external misuse only.
			if (hashtable == null)
				System.err.println("Cannot update hashtable hashtableShipType2ColorSyncObject! New hashtable is equaled to null.");
			else
				hashtableShipType2Color = hashtable;			
		} 		
	}

	private void updatePairShipTypeColor(int  shipType, Integer  color) {
		// Same lock object as updateColorHashTable, so a single-pair patch cannot land in a table
		// that is being replaced.
		synchronized (hashtableShipType2ColorSyncObject) { 
			if (hashtableShipType2Color == null)
				System.err.println("Cannot update value hashtableShipType2ColorSyncObject! hashtableShipType2Color is equaled to null.");
			else
				hashtableShipType2Color.put(shipType, color);			
		}		
	}

}
