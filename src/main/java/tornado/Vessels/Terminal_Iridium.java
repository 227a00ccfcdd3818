/*
 * Terminal keyed by a phone number that is read as one string from the stream, shown in the info
 * and passed as IridiumPhoneNumber in the messenger URL.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public class Terminal_Iridium extends TerminalBase {
	private String phoneNumber;

	@Override
	public void readSpecificData(InputStream is) throws IOException {
		phoneNumber = BinaryReader.readString(is);
		InfoParams.put("Phone Number:", phoneNumber);
	}

	@Override
	public String getMessengerUrlParam() {
		return "IridiumPhoneNumber=" + phoneNumber;
	}
}
