/*
 * Reads a DNID string, then SubA and MES ints, and builds the messenger URL parameters from DNID
 * and MES.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_C extends TerminalBase {

	public long MES;
	public long SubA;
	public String DNID;

	@Override
	public void readSpecificData(InputStream is) throws IOException {
		DNID = BinaryReader.readString(is);
		SubA = BinaryReader.readInt(is);
		MES = BinaryReader.readInt(is);
		InfoParams.put("DNID:", DNID);
		// A MES of zero is shown as empty text.
		String mesText = MES == 0 ? "" : Long.toString(MES);
		InfoParams.put("MES:", mesText);
	}

	@Override
	public String getMessengerUrlParam() {
		// An empty DNID is stored back as 0, giving for example mesnumber=5&dnid=0.
		if (DNID.length() == 0)
			DNID = "0";
		return "mesnumber=" + MES + "&dnid=" + DNID;
	}

}
