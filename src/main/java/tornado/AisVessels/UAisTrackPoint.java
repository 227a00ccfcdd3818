/*
 * Decodes one vessel track point from a binary stream and exposes it through the position-data
 * interface. Four ints come first, then up to three doubles, each read only when its bit is set in
 * the flags word. The has-methods test the same bits, so callers can tell a real zero from a value
 * that was never sent.
 */
package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.Common.Entities.IPositionData;
import tornado.utils.DataRequestor.BinaryReader;

class UAisTrackPoint implements IPositionData {

	// from server
	private int time;
	private double lat100Sec;
	private double lon100Sec;
	private int descFlags;
	private double cog;
	private double sog;
	private double trueHeading;

	public static final int IsPositionPresent = 0X01;
	public static final int IsCogPresent = 0X02;
	public static final int IsSogPresent = 0X04;
	public static final int IsTrueHeadingPresent = 0X08;

	public static UAisTrackPoint ReadFromStream(InputStream inputStream)
			throws IOException {
		UAisTrackPoint message = new UAisTrackPoint();
		message.time = BinaryReader.readInt(inputStream);
		// Coordinates arrive as ints and are widened to double.
		message.lat100Sec = BinaryReader.readInt(inputStream);
		message.lon100Sec = BinaryReader.readInt(inputStream);
		message.descFlags = BinaryReader.readInt(inputStream);
		// Optional values must be read in cog, sog, heading order to match the stream. For flags
		// 0x06, cog and sog are read and trueHeading stays 0.0.
		if ((message.getDescFlags() & IsCogPresent) != 0)
			message.cog = BinaryReader.readDouble(inputStream);

		if ((message.getDescFlags() & IsSogPresent) != 0)
			message.sog = BinaryReader.readDouble(inputStream);

		if ((message.getDescFlags() & IsTrueHeadingPresent) != 0)
			message.trueHeading = BinaryReader.readDouble(inputStream);

		return message;
	}

	public int getTime() {
		return time;
	}

	public int getDescFlags() {
		return descFlags;
	}

	@Override
	public int getPosDateTime() {
		return this.getTime();
	}

	@Override
	public double getLat100Sec() {
		return lat100Sec;
	}

	@Override
	public double getLon100Sec() {
		return lon100Sec;
	}

	@Override
	public boolean hasCog() {
		return (this.getDescFlags() & IsCogPresent) != 0;
	}

	@Override
	public double getCog() {
		return this.cog;
	}

	@Override
	public boolean hasSog() {
		return (this.getDescFlags() & IsSogPresent) != 0;
	}

	@Override
	public double getSog() {
		return this.sog;
	}

	public boolean hasTrueHeading() {
		return (this.getDescFlags() & IsTrueHeadingPresent) != 0;
	}

	public double getTrueHeading() {
		return this.trueHeading;
	}
}
