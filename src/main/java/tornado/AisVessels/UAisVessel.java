/*
 * Presents one AIS target as an IUAisVessel by combining a static information message and a
 * position message, at least one of which must be present. Each hasX() method tests that the
 * needed message exists and, for most fields, that its description-flag bit is set. The matching
 * getX() methods read the message directly, so callers must check hasX() first or a missing
 * message causes a NullPointerException. Coded values such as status, position device and ship
 * type are turned into text through fixed lookup tables.
 */
package tornado.AisVessels;

import tornado.charts.math.GPOINT;

// реализация фасада для судна
public class UAisVessel implements IUAisVessel {
	/**
	 * Indexed by the position-device code; getDevice() returns null for code 0 and for codes past
	 * the table end.
	 */
	private static final String[] Devices = { "[undefined]", "GPS",
			"GLONASS", "GPS/GLONASS", "Loran-C", "Chayka",
			"Integrated Navigation System", "surveyed", "Galileo", };

	/**
	 * Each label has two parts joined by '@', e.g. "at anchor@" with an empty second part; code 15
	 * maps to an empty string.
	 */
	private static final String[] Statuses = {
			"underway@using engine", // 0 Under way using engine
			"at anchor@", // 1 At anchor
			"not under@command", // 2 Not under command
			"restricked@manoeuvrability", // 3 Restricted maneuverability
			"draught@constrained", // 4 Constrained by her draught
			"moored@", // 5 Moored
			"aground@", // 6 Aground
			"fishing@", // 7 Engaged in fishing
			"underway@sailing", // 8 Under way sailing
			"reserved@for future", // 9 Reserved for future amendment of
									// Navigational Status for HSC
			"reserved@for future", // 10 Reserved for future amendment of
									// Navigational Status for WIG
			"reserved@for future", // 11 Reserved for future use
			"reserved@for future", // 12 Reserved for future use
			"reserved@for future", // 13 Reserved for future use
			"reserved@for future", // 14 Reserved for future use
			"", // 15 Not defined (default)
	};

	/**
	 * Indexed by the second digit of ship types 50–59, e.g. 52 gives "Tug".
	 */
	private static final String[] SpecialCraftShipTypes = {
			"Pilot vessel", // Pilot vessel
			"Search and rescue vessel", // Search and rescue vessel
			"Tug", // Tug
			"Port tender", // Port Tender
			"Vessel with anti-pollution facilities", // Vessel with anti-pollution facilities or equipment
			"Law enforcement vessel", // Law enforcement vessel
			"", // Spare - for local craft
			"", // Spare - for local craft
			"Medical transports", // Medical transports
			"Ship according to Resolution No 18"
	};

	/**
	 * Indexed by the second digit of ship types 30–39, e.g. 37 gives "Pleasure craft".
	 */
	private static final String[] OtherShipTypes = {
			"Fishing", // Fishing
			"Towing", // Towing
			"Towing (tow exceeds 200m)", // Towing (length over 200 m)
			"Dredging", // Dredging
			"Diving", // Engaged in diving operations
			"Military", // Engaged in military operations
			"Sailing", // Sailing
			"Pleasure craft", // Pleasure craft
			"", // Reserved
			"" // Reserved
	};

	/**
	 * Second-digit table for all other types below 100, e.g. 81 gives "IMO hazard category A".
	 */
	private static final String[] AdditionalShipTypes = { "",
			"IMO hazard category A", // 1
			"IMO hazard category B", // 2
			"IMO hazard category C", // 3
			"IMO hazard category D", // 4
			"", "", "", "",
			"No additional information", // 9
	};

	/**
	 * Indexed by the first digit of a ship type below 100.
	 */
	private static final String[] ShipTypes = { "Not used", // 0
			"Reserved for future use", // 1
			"Wing In Ground", // 2
			"Other Ships", // 3
			"High Speed Craft", // 4
			"Special Craft", // 5
			"Passenger ships", // 6
			"Cargo ships", // 7
			"Tankers", // 8
			"Other types of ship" };

	private final UAisInformationMessage informationMessage;
	private final UAisPositionMessage positionMessage;

	/**
	 * Computed once in the constructor, so it reflects the messages as given then.
	 */
	private final String internalName; // что выводить в списке судов

	/**
	 * Both messages, when present, must carry the same MMSI, so getMmsi() gives the same answer
	 * whichever message it reads.
	 */
	public UAisVessel(UAisInformationMessage informationMessage,
			UAisPositionMessage posMsg) throws Exception {
		if (posMsg == null && informationMessage == null)
			throw new Exception("both params are equaled to null");

		if (informationMessage != null && posMsg != null
				&& informationMessage.getMmsi() != posMsg.getMmsi()) {
			throw new Exception(
					String.format(
							"Various MMSI in information and position messages."
									+ "(pos.MMSI = %d, info.MMSI = %d",
							posMsg.getMmsi(), informationMessage.getMmsi()));
		}

		this.informationMessage = informationMessage;
		this.positionMessage = posMsg;

		this.internalName = createInternalName();
	}

	/**
	 * A non-empty information name is trimmed and used; otherwise the information MMSI is used,
	 * then the position MMSI.
	 */
	private String createInternalName() {
		return this.informationMessage != null ? 
				(this.informationMessage.getName() != null && this.informationMessage
						.getName().length() != 0) ? this.informationMessage
						.getName().trim()
						: String.valueOf(this.informationMessage.getMmsi())
				: this.positionMessage != null ? String.valueOf(
						this.positionMessage.getMmsi()) : "[unknown name]";
	}

	@Override
	public String getInternalName() {
		return internalName;
	}

	@Override
	public int getId() {

		return this.getMmsi();
	}

	/**
	 * The position message is preferred only because it may be the only one present; the
	 * constructor already made both MMSIs equal.
	 */
	@Override
	public int getMmsi() {
		return this.positionMessage != null ? this.positionMessage.getMmsi()
				: this.informationMessage.getMmsi();
	}

	@Override
	public String getName() {
		// Presence is judged by the flag bit, not by an empty string, unlike createInternalName().
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsNamePresent) != 0 ? 
						this.informationMessage
						.getName().trim()
				: null;
	}

	@Override
	public boolean hasImo() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsImoPresent) != 0;
	}

	@Override
	public int getImo() {
		return this.informationMessage.getImo();
	}

	@Override
	public String getCallSign() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsCallSignPresent) != 0 ? 
						this.informationMessage
						.getCallSign() : null;
	}

	@Override
	public boolean hasPosition() {
		return this.positionMessage != null
				&& (this.positionMessage.getDescFlags() & UAisPositionMessage.IsPositionPresent) != 0;
	}

	/**
	 * Returns a new point each call, or null under the same test as hasPosition().
	 */
	@Override
	public GPOINT createCopyGPOINT() {
		return this.positionMessage != null
				&& (this.positionMessage.getDescFlags() & UAisPositionMessage.IsPositionPresent) != 0 ? 
						new GPOINT(
						this.positionMessage.getLat100Sec(),
						this.positionMessage.getLon100Sec()) : null;
	}

	@Override
	public double getLat100Sec() {
		return this.positionMessage.getLat100Sec();
	}

	@Override
	public double getLon100Sec() {
		return this.positionMessage.getLon100Sec();
	}

	@Override
	public boolean hasAccuracy() {
		return this.positionMessage != null;
	}

	@Override
	public boolean isAccuracy() {
		return this.positionMessage.isHighAccuracy();
	}

	@Override
	public boolean hasPosDateTime() {
		return this.positionMessage != null;
	}

	@Override
	public int getPosDateTime() {
		return this.positionMessage.getPosDateTime();
	}

	@Override
	public boolean hasSog() {
		return this.positionMessage != null && this.positionMessage.hasSog();
	}

	@Override
	public double getSog() {
		return this.positionMessage.getSog();
	}

	@Override
	public boolean hasCog() {
		return this.positionMessage != null && this.positionMessage.hasCog();
	}

	@Override
	public double getCog() {
		return this.positionMessage.getCog();
	}

	@Override
	public boolean hasTrueHeading() {
		return this.positionMessage != null
				&& (this.positionMessage.getDescFlags() & UAisPositionMessage.IsTrueHeadingPresent) != 0;
	}

	@Override
	public double getTrueHeading() {
		return this.positionMessage.getTrueHeading();
	}

	@Override
	public boolean hasCourse() {
		// True when either value is present; getCourse() then prefers true heading over COG.
		return this.hasTrueHeading() || this.hasCog();
	}

	@Override
	public double getCourse() {
		return this.hasTrueHeading() ? 
				this.getTrueHeading() : this.getCog();
	}

	@Override
	public boolean hasRot() {
		return this.positionMessage != null
				&& (this.positionMessage.getDescFlags() & UAisPositionMessage.IsRotPresent) != 0;
	}

	@Override
	public double getRot() {
		return this.positionMessage.getRot();
	}

	/**
	 * Out-of-range codes return null instead of failing on the array index.
	 */
	@Override
	public String getStatus() {
		return this.positionMessage != null
				&& (this.positionMessage.getDescFlags() & UAisPositionMessage.IsStatusPresent) != 0
				&& this.positionMessage.getStatus() < Statuses.length ? Statuses[this.positionMessage
				.getStatus()] : null;
	}

	@Override
	public String getDestination() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsDestinationPresent) != 0 ? 
						this.informationMessage.getDestination() : null;
	}

	@Override
	public boolean hasPresentDraught() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsPresentDraughtPresent) != 0;
	}

	@Override
	public double getPresentDraught() {
		return this.informationMessage.getPresentDraught();
	}

	@Override
	public String getDevice() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsPosDevTypePresent) != 0
				&& this.informationMessage.getPosDevType() < Devices.length
				&& this.informationMessage.getPosDevType() != 0 ? Devices[this.informationMessage
				.getPosDevType()] : null;
	}

	/**
	 * Presence is taken from the destination flag bit.
	 */
	@Override
	public boolean hasTimeArrival() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsDestinationPresent) != 0;
	}

	@Override
	public int getTimeArrival() {
		return this.informationMessage.getTimeArrival();
	}

	@Override
	public boolean hasDimension() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsWidthPresent) != 0
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsLengthPresent) != 0;
	}

	@Override
	public int getWidth() {
		return this.informationMessage.getWidth();
	}

	@Override
	public int getLength() {
		return this.informationMessage.getLength();
	}

	@Override
	public boolean hasFromHead() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsFromHeadPresent) != 0;
	}

	@Override
	public int getFromHead() {
		return this.informationMessage.getFromHead();
	}

	@Override
	public boolean hasFromLeftBoard() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsFromLeftBoardPresent) != 0;
	}

	@Override
	public int getFromLeftBoard() {
		return this.informationMessage.getFromLeftBoard();
	}

	@Override
	public boolean hasShipType() {
		return this.informationMessage != null
				&& (this.informationMessage.getDescFlags() & UAisInformationMessage.IsShipTypePresent) != 0;
	}

	@Override
	public int getShipType() {
		return this.informationMessage.getShipType();
	}

	/**
	 * Requires an information message. Results are appended to the caller's buffers, which are
	 * left unchanged when false is returned; that happens only if a looked-up description is null.
	 */
	@Override
	public boolean getShipTypeDescs(StringBuffer shipTypeDesc,
			StringBuffer additionShipTypeDesc) {
		String typeDesc, additionalTypeDesc;
		boolean result;

		int shipType = this.informationMessage.getShipType();

		// Codes 100–199 and 200 up do not use the digit tables; e.g. 150 gives "[Reserved for
		// Regional use]" in both buffers.
		if (shipType > 199) {
			additionalTypeDesc = typeDesc = "[Reserved for Future use]";
		} else if (shipType > 99) {
			additionalTypeDesc = typeDesc = "[Reserved for Regional use]";
		} else {
			// The first digit selects the group and the second the detail: 52 gives "Special
			// Craft" and "Tug", 37 gives "Other Ships" and "Pleasure craft".
			if (shipType / 10 == 5)
			{
				typeDesc = getShipType(shipType / 10);
				additionalTypeDesc = getTypeOfSpecialCraftShip(shipType % 10);
			} else if (shipType / 10 == 3) {
				typeDesc = getShipType(shipType / 10);
				additionalTypeDesc = getOtherShipType(shipType % 10);
			} else {
				typeDesc = getShipType(shipType / 10);
				additionalTypeDesc = getAdditionalType(shipType % 10);
			}
		}

		if (typeDesc == null || additionalTypeDesc == null)
			result = false;
		else {
			result = true;
			shipTypeDesc.append(typeDesc);
			additionShipTypeDesc.append(additionalTypeDesc);
		}

		return result;
	}

	private String getAdditionalType(int secondDigit) {
		return AdditionalShipTypes[secondDigit];
	}

	private static String getOtherShipType(int secondDigit) {
		return OtherShipTypes[secondDigit];
	}

	private String getTypeOfSpecialCraftShip(int secondDigit) {
		return SpecialCraftShipTypes[secondDigit];
	}

	private String getShipType(int firstDigit) {
		return ShipTypes[firstDigit];
	}

}
