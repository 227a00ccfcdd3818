/*
 * Reads the IMEI as a long from the binary stream, lists it under "IMEI:" in InfoParams, and
 * returns it as the TrackingImei messenger URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public class Terminal_Tracking extends TerminalBase
{
	Terminal_Tracking()
	{
		super(false);
	}

	private long imei;

	@Override
	public void readSpecificData(InputStream is) throws IOException
	{
		imei = BinaryReader.readLong(is);
		InfoParams.put("IMEI:",imei);
	}

	@Override
	public String getMessengerUrlParam()
	{
		return "TrackingImei=" + imei;
	}
}
