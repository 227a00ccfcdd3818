/*
 * Terminal identified by an activation id, which is read from the stream, shown in the info and
 * sent in the messenger URL.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_BlueTraker extends TerminalBase {
	private int ActivationId;

	@Override
	public void readSpecificData(InputStream is) throws IOException {
		ActivationId = BinaryReader.readInt(is);
		InfoParams.put("Traker:", ActivationId);
	}

	@Override
	public String getMessengerUrlParam() {
		// For example, a stored id of 42 yields BlueTrakerActivationId=42.
		return "BlueTrakerActivationId=" + ActivationId;
	}
}
