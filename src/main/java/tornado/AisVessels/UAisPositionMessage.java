/*
 * Holds one AIS position report: the MMSI, report time and a bit mask are always read, and the
 * mask records which optional fields (position, course and speed over ground, true heading, rate
 * of turn, navigation status) carry values. ReadFromStream fills the record from a binary stream
 * in which each optional part follows only when its bit is set. Each field setter sets the
 * matching bit, so the mask stays consistent with the fields however the object is built.
 */
package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.Common.Entities.IPositionData;
import tornado.utils.DataRequestor.BinaryReader;

public class UAisPositionMessage implements IPositionData {
	// Positioning system location (longitude, latitude, COG, SOG, True Heading,
	// rotation and navigation status)

	public UAisPositionMessage() {
		super();
	}

	public static UAisPositionMessage ReadFromStream(InputStream is)
			throws IOException {
		UAisPositionMessage value = new UAisPositionMessage();
		value.mmsi = BinaryReader.readInt(is);
		value.time = BinaryReader.readInt(is);
		value.descFlags = BinaryReader.readInt(is);
		if ((value.getDescFlags() & IsPositionPresent) != 0) {
			value.lat100Sec = BinaryReader.readInt(is);
			value.lon100Sec = BinaryReader.readInt(is);
		}
		if ((value.getDescFlags() & IsCogPresent) != 0) {
			value.cog = BinaryReader.readDouble(is);
		}
		if ((value.getDescFlags() & IsSogPresent) != 0) {
			value.sog = BinaryReader.readDouble(is);
		}
		if ((value.getDescFlags() & IsTrueHeadingPresent) != 0) {
			value.trueHeading = BinaryReader.readDouble(is);
		}
		if ((value.getDescFlags() & IsRotPresent) != 0) {
			value.rot = BinaryReader.readDouble(is);
		
		}
		if ((value.getDescFlags() & IsStatusPresent) != 0) {
			value.status = BinaryReader.readInt(is);
		}
		return value;
	}

	private int mmsi;

	public int getMmsi() {
		return mmsi;
	}

	private int time;

	@Override
	public int getPosDateTime() {
		return time;
	}

	private int descFlags;

	public int getDescFlags() {
		return descFlags;
	}

	/**
	 * Bits of descFlags: the first six mark optional fields as present, and the last only carries
	 * a flag.
	 */
	public static final int IsPositionPresent = 1;
	public static final int IsCogPresent = 2;
	public static final int IsSogPresent = 4;
	public static final int IsTrueHeadingPresent = 8;
	public static final int IsRotPresent = 16;
	public static final int IsStatusPresent = 32;
	public static final int HighAccuracy = 64;

	private double lat100Sec;

	public double getLat100Sec() {
		return lat100Sec;
	}

	private double lon100Sec;

	public double getLon100Sec() {
		return lon100Sec;
	}

	public boolean hasCog() {
		return (getDescFlags() & IsCogPresent) != 0;
	}

	private double cog;

	public double getCog() {
		return cog;
	}

	public boolean hasSog() {
		return (getDescFlags() & IsSogPresent) != 0;
	}

	private double sog;

	public double getSog() {
		return sog;
	}

	private double trueHeading;

	public double getTrueHeading() {
		return trueHeading;
	}

	private double rot;

	public double getRot() {
		return rot;
	}

	private int status;

	public int getStatus() {
		return status;
	}

	public boolean isHighAccuracy() {
		return (descFlags & HighAccuracy) != 0;
	}

	public void setMmsi(int mmsi) {
		this.mmsi = mmsi;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setLat100Sec(double lat100Sec) {
		// Either coordinate setter marks the position as present, so setting only one leaves the
		// other at 0 while it still counts as present.
		this.lat100Sec = lat100Sec;
		descFlags |= IsPositionPresent;
	}

	public void setLon100Sec(double lon100Sec) {
		this.lon100Sec = lon100Sec;
		descFlags |= IsPositionPresent;
	}

	public void setCog(double cog) {
		this.cog = cog;
		descFlags |= IsCogPresent;
	}

	public void setSog(double sog) {
		this.sog = sog;
		descFlags |= IsSogPresent;
	}

	public void setTrueHeading(double trueHeading) {
		this.trueHeading = trueHeading;
		descFlags |= IsTrueHeadingPresent;
	}

	public void setRot(double rot) {
		this.rot = rot;
		descFlags |= IsRotPresent;
	}

	public void setStatus(int status) {
		this.status = status;
		descFlags |= IsStatusPresent;
	}

	public void setHighAccuracy(boolean highAccuracy) {
		// Sets or clears only this bit, leaving the field presence bits untouched.
		descFlags = highAccuracy ? descFlags | HighAccuracy : descFlags & ~HighAccuracy;
	}
}
