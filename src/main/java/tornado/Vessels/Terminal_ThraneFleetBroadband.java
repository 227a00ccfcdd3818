/*
 * Reads the IMSI as a long from the binary stream, lists it under "IMSI:" in InfoParams, and
 * formats it into the messenger URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_ThraneFleetBroadband extends TerminalBase
{

	private long imsi;

	@Override
	public void readSpecificData(InputStream is) throws IOException
	{
		imsi = BinaryReader.readLong(is);
		InfoParams.put("IMSI:",imsi);
	}

	@Override
	public String getMessengerUrlParam()
	{
		return "ThraneFleetBroadBandImsi=" + imsi;
	}

}
