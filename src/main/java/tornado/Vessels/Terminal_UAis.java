/*
 * Reads the MMSI as an int from the binary stream, lists it under "MMSI:" in InfoParams, and
 * returns it as the MMSI messenger URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_UAis extends TerminalBase
{
	Terminal_UAis()
	{
		super(false);
	}

	private int MMSI;

	@Override
	public void readSpecificData(InputStream is) throws IOException
	{
		MMSI = BinaryReader.readInt(is);
		InfoParams.put("MMSI:",MMSI);
	}

	@Override
	public String getMessengerUrlParam()
	{
		return "MMSI=" + MMSI;		
	}

}
