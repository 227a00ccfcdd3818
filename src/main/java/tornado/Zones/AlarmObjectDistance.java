/*
 * Adds a distance value to an alarm object. The value is read from the binary stream after the
 * inherited attributes and is appended to the save URL as a Distance parameter.
 */
package tornado.Zones;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public abstract class AlarmObjectDistance extends AlarmObject implements IAlarmObjectDistanceble
{	
	private double distance;
	
	AlarmObjectDistance(int id) 
	{
		super(id);
	}	

	@Override
	public void setDistance(double distance) {
		this.distance = distance;
	}
	@Override
	public double getDistance()
	{
		return distance;
	}

	void readAttributes(InputStream is) throws IOException{
		// The parent's fields come first in the stream, so the double must be read only after
		// them.
		super.readAttributes(is);		
		distance = BinaryReader.readDouble(is);			
	}	

	@Override
	protected String createUrlForSave() {
		return super.createUrlForSave() + "&Distance=" + distance;
	}

}
