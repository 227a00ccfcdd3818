/*
 * A named, colored group of vessels stored as a Vector; read fills the name and then the color
 * from a binary stream, and setColor sends a new color to the server.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Vector;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class VesselGroup extends Vector<Vessel>
{
	public long Id;
	public String gName;
	public int Color;

	public VesselGroup(long id)
	{
		Id = id;
	}

	public void read(InputStream is) throws IOException
	{
		gName = BinaryReader.readString(is);
		Color = BinaryReader.readInt(is);
	}

	public boolean setColor(int color)
	{
		boolean success = true;
		try
		{
			// The group name is URL-encoded as UTF-8; Color changes only if the request throws
			// nothing, and any exception just yields false.
			DataRequest.createDataRequest(String.format(
					"Services/Vessels/savegroupcolor.ashx?Group=%s&Color=%d",
					URLEncoder.encode(gName, "UTF-8"), color));
			Color = color;
		}
		catch (Exception e)
		{
			success = false;
		}
		return success;
	}

	public Vessel getVesselById(int vesselId)
	{
		Iterator<Vessel> it = iterator();
		while (it.hasNext())
		{
			Vessel v = it.next();
			if(v.getId()==vesselId)
				return v;
		}
		return null;
	}
}
