/*
 * A CEdPointIO point that also carries a zone id; it is built empty, from two coordinates, or from
 * a binary stream.
 */
package tornado.Zones;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tornado.charts.editor.CEdPointIO;
import tornado.utils.DataRequestor.BinaryReader;

public class ZonePoint extends CEdPointIO {
	public int ZoneId;  

	public ZonePoint()
	{
	}

	public ZonePoint(double lat100, double lon100) {
		
		super(lat100, lon100);
	}
	
	public ZonePoint(InputStream stream) throws IOException
	{
		// Java evaluates arguments left to right, so the first double read becomes lat100 and the
		// second lon100; the int zone id is read after them.
		this(BinaryReader.readDouble(stream), BinaryReader.readDouble(stream));
		ZoneId = BinaryReader.readInt(stream);
	}

	@Override
	public void write(DataOutputStream os) throws IOException {
		super.write(os);
	}
}
