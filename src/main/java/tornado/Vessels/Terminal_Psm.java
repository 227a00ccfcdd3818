/*
 * Reads a Psm source identifier string from the stream, lists it under "Psm:" in InfoParams, and
 * returns it as the PsmSourceId messenger URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_Psm extends TerminalBase
{

	public Terminal_Psm()
	{
		super(false);
	}

	private  String psmSourceId;

	@Override
	public void readSpecificData(InputStream is) throws IOException
	{
		psmSourceId = BinaryReader.readString(is);
		InfoParams.put("Psm:",psmSourceId);
	}

	@Override
	public String getMessengerUrlParam()
	{	
		return "PsmSourceId=" + psmSourceId;		
	}
	
}
