/*
 * Reads an AdC string followed by a subtype int, then shows AdC in the info and sends it as the
 * adc URL parameter.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

class Terminal_Dp extends TerminalBase {
	public static final int UNKNOWN = 0x00;

	private String AdC;

	/**
	 * Holds UNKNOWN until readSpecificData runs.
	 */
	private int subType = UNKNOWN;

	protected Terminal_Dp() {
	}

	@Override
	public void readSpecificData(InputStream is) throws IOException {
		AdC = BinaryReader.readString(is);
		subType = BinaryReader.readInt(is);
		InfoParams.put("AdC:", AdC);
	}

	@Override
	public String getMessengerUrlParam() {
		return "adc=" + AdC;
	}
}
