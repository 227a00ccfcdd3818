/*
 * Decodes one terminal record from a binary stream and keeps its service and status flags.
 * readFromStream reads a leading int type id, has createTerminalByTypeId build the matching
 * subclass, then reads the fields shared by all types and lets the subclass read its own fields
 * after them. The reads must follow the stream's field order exactly, since each value is taken
 * positionally. isSilentTerminal combines two of the decoded values, the daily report count and
 * the last report time, to decide whether the terminal has stopped reporting.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.datetime.DateUtils;

/**
 * Данные по терминалам.
 */

public class TerminalBase {
	private int id;
	private String name;
	private boolean serviceEnabled;
	private boolean trackingServiceEnabled;
	private boolean ssasServiceEnabled;
	private boolean messagingServiceEnabled;
	private boolean forwardChannelSupported;

	/**
	 * Filled by readFromStream with the decoded type id; a terminal made directly through
	 * createTerminalByTypeId keeps 0 here until a caller sets it.
	 */
	public int type;

	private boolean isTestMode;
	private boolean isPowerCutOff;
	private boolean isPrimaryButton;
	private boolean isSecondaryButton;
	private boolean isSsasTestMode;
	private boolean isSsasOffMode;
	// Признак исключение #2
	private boolean isException2;
	// Признак исключение #3
	private boolean isException3;
	// Признак исключение #4
	private boolean isException4;
	
	/**
	 * кол-во ПДР в сутки
	 */
	private int dprOrdered;
	/**
	 * время формирования ПДР в секундах
	 */
	private int posDateTime;

	public String typeName;

	private Vessel vessel;

	private boolean onlineTestModeConflict;

	/**
	 * The vessel link starts empty; whether the forward channel is supported is fixed here and has
	 * no public setter, so it never changes after construction.
	 */
	protected TerminalBase(boolean abilityOfSendingData) {
		this.setVessel(null);
		this.setForwardChannelSupported(abilityOfSendingData);
	}

	/**
	 * чтение терминала из потока
	 * 
	 * @param is
	 *            поток
	 * @return Считанный терминал
	 */
	public static TerminalBase readFromStream(InputStream is)
			throws IOException {
		int typeId = BinaryReader.readInt(is);
		TerminalBase terminalBase = createTerminalByTypeId(typeId);
		// For a type id with no case in the switch, null is returned right after the id is read,
		// so that record's remaining bytes are left unconsumed in the stream.
		if (terminalBase == null)
			return null;

		terminalBase.type = typeId;
		// Common fields come before subclass fields in the stream, so this call must precede
		// readSpecificData.
		terminalBase.readCommonData(is);
		terminalBase.readSpecificData(is);

		return terminalBase;
	}

	/**
	 * Only builds an empty instance of the subclass; no fields are read, and any id without a case
	 * gives null.
	 */
	public static TerminalBase createTerminalByTypeId(int typeId) {
		TerminalBase terminalBase;
		switch (typeId) {
		case 0x01: // Type_C
			terminalBase = new Terminal_C();
			break;

		case 0x02: // Type_Dp
			terminalBase = new Terminal_Dp();
			break;

		case 0x03: // Type_GW
			terminalBase = new Terminal_GW();
			break;

		case 0x04: // Type_UAis
			terminalBase = new Terminal_UAis();
			break;

		case 0x05: // Type_Psm
			terminalBase = new Terminal_Psm();
			break;

		case 0x06: // Type_BlueTraker
			terminalBase = new Terminal_BlueTraker();
			break;

		case 0x07: // Type_Iridium
			terminalBase = new Terminal_Iridium();
			break;

		case 0x08: // Type_ThraneFleetBroadband
			terminalBase = new Terminal_ThraneFleetBroadband();
			break;

		case 0x09: // Type_IsatDataPro
			terminalBase = new Terminal_IsatDataPro();
			break;

		case 0x0A: // Type_BelrinixWave
			terminalBase = new Terminal_BelrinixWave();
			break;
			
		case 0x0B: // Type_Tracking
			terminalBase = new Terminal_Tracking();
			break;
		
		default:
			terminalBase = null;
			break;
		}
		return terminalBase;
	}

	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Subclasses that use this constructor get forward channel support set to true.
	 */
	protected TerminalBase() {
		this(true);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The base class has no messenger parameter; Urls.showTerminalMessenger inserts whatever this
	 * returns after the '?' of the messenger page address.
	 */
	public String getMessengerUrlParam() {
		return null;
	}

	public boolean isServed() {
		return serviceEnabled;
	}

	public boolean isSsasServiceEnabled() {
		return ssasServiceEnabled;
	}

	public boolean isTrackingServiceEnabled() {
		return trackingServiceEnabled;
	}

	public boolean isMessagingServiceEnabled() {
		return messagingServiceEnabled;
	}

	public boolean isForwardChannelSupported() {
		return forwardChannelSupported;
	}

	/**
	 * чтение данных, которые специфичны для данного типа терминала
	 * 
	 * @param is
	 *            поток
	 */
	protected void readSpecificData(InputStream is) throws IOException {
	}

	/**
	 * Reads 17 ints and then two strings in fixed order: id, four service flags, daily report
	 * count, report time, then ten status flags, then name and type name. Each flag is true for
	 * any nonzero int, so 2 or -1 also count as true.
	 */
	private void readCommonData(InputStream is) throws IOException {
		setId(BinaryReader.readInt(is));

		setServiceEnabled((BinaryReader.readInt(is) == 0) ? false : true);
		setTrackingServiceEnabled((BinaryReader.readInt(is) == 0) ? false : true);
		setSsasServiceEnabled((BinaryReader.readInt(is) == 0) ? false : true);
		setMessagingServiceEnabled((BinaryReader.readInt(is) == 0) ? false : true);
		
		setDprOrdered(BinaryReader.readInt(is));
		setPosDateTime(BinaryReader.readInt(is));
		
		setPrimaryButton((BinaryReader.readInt(is) == 0) ? false : true);
		setSecondaryButton((BinaryReader.readInt(is) == 0) ? false : true);
		setTestMode((BinaryReader.readInt(is) == 0) ? false : true);
		setPowerCutOff((BinaryReader.readInt(is) == 0) ? false : true);
		setException2((BinaryReader.readInt(is) == 0) ? false : true);
		setException3((BinaryReader.readInt(is) == 0) ? false : true);
		setException4((BinaryReader.readInt(is) == 0) ? false : true);
		setSsasTestMode((BinaryReader.readInt(is) == 0) ? false : true);
		setSsasOffMode((BinaryReader.readInt(is) == 0) ? false : true);
		setOnlineTestModeConflict((BinaryReader.readInt(is) == 0) ? false : true);

		name = BinaryReader.readString(is);
		typeName = BinaryReader.readString(is);
	}

	/**
	 * Not filled by the stream readers in this class; it starts empty.
	 */
	public Hashtable<String, Object> InfoParams = new Hashtable<String, Object>();

	/**
	 * Not set by the stream readers in this class, so it stays -1 unless other code assigns it.
	 */
	public int OcRegion = -1;

	private void setForwardChannelSupported(boolean status) {
		forwardChannelSupported = status;
	}

	private void setServiceEnabled(boolean status) {
		serviceEnabled = status;
	}

	private void setId(int value) {
		id = value;
	}

	private void setTrackingServiceEnabled(boolean status) {
		trackingServiceEnabled = status;
	}

	private void setSsasServiceEnabled(boolean status) {
		ssasServiceEnabled = status;
	}

	private void setMessagingServiceEnabled(boolean status) {
		messagingServiceEnabled = status;
	}

	public boolean isPrimaryButton() {
		return isPrimaryButton;
	}

	public void setPrimaryButton(boolean isPrimaryButton) {
		this.isPrimaryButton = isPrimaryButton;
	}

	public boolean isSecondaryButton() {
		return isSecondaryButton;
	}

	public void setSecondaryButton(boolean isSecondaryButton) {
		this.isSecondaryButton = isSecondaryButton;
	}

	public boolean isTestMode() {
		return isTestMode;
	}

	public void setTestMode(boolean isTestMode) {
		this.isTestMode = isTestMode;
	}

	public boolean isPowerCutOff() {
		return isPowerCutOff;
	}

	public void setPowerCutOff(boolean isPowerCutOff) {
		this.isPowerCutOff = isPowerCutOff;
	}

	public boolean isException2() {
		return isException2;
	}

	public void setException2(boolean isException2) {
		this.isException2 = isException2;
	}

	public boolean isException3() {
		return isException3;
	}

	public void setException3(boolean isException3) {
		this.isException3 = isException3;
	}

	public boolean isException4() {
		return isException4;
	}

	public void setException4(boolean isException4) {
		this.isException4 = isException4;
	}

	public void setSsasOffMode(boolean isSSASModeOff) {
		this.isSsasOffMode = isSSASModeOff;
	}

	public boolean isSsasOffMode() {
		return isSsasOffMode;
	}

	public void setSsasTestMode(boolean ssasTestMode) {
		this.isSsasTestMode = ssasTestMode;
	}

	public boolean isSsasTestMode() {
		return isSsasTestMode;
	}

	public Vessel getVessel() {
		return vessel;
	}

	public void setVessel(Vessel vessel) {
		this.vessel = vessel;
	}

	public boolean isOnlineTestModeConflict() {
		return onlineTestModeConflict;
	}

	public void setOnlineTestModeConflict(boolean onlineTestModeConflict) {
		this.onlineTestModeConflict = onlineTestModeConflict;
	}

	private void setDprOrdered(int dprOrdered)
	{
		this.dprOrdered = dprOrdered;
	}
	
	private void setPosDateTime(int posDateTime)
	{
		this.posDateTime = posDateTime;
	}
	
	/**
	 * Silent means no new position for two expected report intervals. A zero or negative report
	 * count skips the check and always gives false.
	 */
	public boolean isSilentTerminal()
	{
		boolean silent = false;
		if (dprOrdered > 0) {
			// The cast keeps the fraction: with dprOrdered = 7 the interval is DAY_SECONDS / 7
			// without integer truncation. With dprOrdered = 4 the interval is a quarter of
			// DAY_SECONDS, so the terminal counts as silent once posDateTime is more than half of
			// DAY_SECONDS behind the current seconds.
			double t1 = (double) DateUtils.DAY_SECONDS / dprOrdered;
			// терминал молчит, если за два интервала ПДР не было новой позиции
			if ((DateUtils.currentSec()-2.0*t1) > posDateTime)
				silent = true;
		}
		return silent;
	}
}
