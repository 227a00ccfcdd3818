/*
 * Terminal keyed by a call sign that is read as one string, shown in the info and sent as the
 * callsign URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_GW extends TerminalBase {
	private String CallSign;

	@Override
	public void readSpecificData(InputStream is) throws IOException {
		CallSign = BinaryReader.readString(is);
		InfoParams.put("Call Sign:", CallSign);
	}

	@Override
	public String getMessengerUrlParam() {
		return "callsign=" + CallSign;
	}
}
