/*
 * Reads the terminal's mobile identifier as a string from the binary stream, lists it under "Id:"
 * in InfoParams, and builds the IsatDataProTerminalMobileId messenger URL parameter from it.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public class Terminal_IsatDataPro extends TerminalBase
{
	private String terminalMobileId; 
	
	
	@Override
	public void readSpecificData(InputStream is) throws IOException
	{
		terminalMobileId = BinaryReader.readString(is);
		InfoParams.put("Id:",terminalMobileId);
	}

	@Override
	public String getMessengerUrlParam()
	{
		return "IsatDataProTerminalMobileId=" + this.terminalMobileId;
	}

}
