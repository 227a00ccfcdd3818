/*
 * Reads this terminal's ship identifier as a string from the binary stream, lists it under
 * "ShipID:" in InfoParams, and returns it as the messenger URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public class Terminal_BelrinixWave extends TerminalBase
{
	Terminal_BelrinixWave()
	{
		super(false);
	}

	private String shipID;

	@Override
	public void readSpecificData(InputStream is) throws IOException
	{
		shipID = BinaryReader.readString(is);
		InfoParams.put("ShipID:",shipID);
	}

	@Override
	public String getMessengerUrlParam()
	{
		return "BelrinixWaveShipID=" + shipID;
	}
}
