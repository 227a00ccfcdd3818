/*
 * Represents one vessel: readData decodes its position, motion, weather, identity and nearest-port
 * fields from a binary stream, and most IVessel getters delegate to the resulting
 * VesselTrackPoint, so position must be set by readData or setPosition before they are called.
 * Properties the stream does not carry, such as rate of turn, heading and dimensions, report fixed
 * false or 0 values. Terminals are added one at a time through addTerminal, and the track is
 * attached separately. Missing nearest-port data is filled lazily from the local port database
 * when isNearestPortUnknown is called.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import tornado.Common.Entities.IVessel;
import tornado.Services.Ports.Port;
import tornado.Services.Ports.PortsManager;
import tornado.charts.math.CrtAux;
import tornado.utils.DataRequestor.BinaryReader;

public class Vessel implements IVessel, Comparable<Vessel>
{
	/**
	 * Orders terminals by name with String.compareTo, so the order is lexicographic and
	 * case-sensitive.
	 */
	static final Comparator<TerminalBase> SORT_TERMINALS_BY_ASCENDING_ORDER = new Comparator<TerminalBase>()
		{
			@Override
			public int compare(TerminalBase t1, TerminalBase t2)
			{
				return t1.getName().compareTo(t2.getName());
			}
		};

	private int Id;
	private String Name;
	private int imoNumber;
	private boolean hasPosition = true;
	private VesselTrackPoint position;
	private String userTitle;
	private String userData;
	private boolean hasEcdisData;
	private Terminals terminals = new Terminals();

	/**
	 * The values -1 and null mark the nearest port as not yet known; isNearestPortInvalid treats
	 * any non-positive id or distance, or an empty name, as invalid.
	 */
	private double nearestPortDistance = -1;
	private String nearestPortName = null;
	private int nearestPortId = -1;

	private VesselGroup vesselGroup;
	private VesselTrack track;

	private VesselStatusPolicy statusPolicy = new VesselStatusPolicy();

	public VesselStatus getStatus()
	{
		return statusPolicy.getStatusFor(this);
	}
	
	public Terminals getTerminals()
	{
		return terminals;
	}

	public ArrayList<TerminalBase> getServicedTerminals()
	{
		ArrayList<TerminalBase> list = new ArrayList<TerminalBase>();
		for (TerminalBase terminal : getTerminals())
		{
			// A terminal counts as serviced if any one of its three services is enabled.
			if (terminal.isMessagingServiceEnabled() || terminal.isTrackingServiceEnabled() || terminal.isSsasServiceEnabled())
			{
				list.add(terminal);
			}
		}
		Collections.sort(list, SORT_TERMINALS_BY_ASCENDING_ORDER);
		return list;
	}

	/**
	 * Keeps the first terminal seen for each type value; the values come back in hash map order,
	 * not list order.
	 */
	public Iterable<TerminalBase> getDistinctTerminalsByType()
	{
		Map<Integer, TerminalBase> map = new HashMap<Integer, TerminalBase>();
		for (TerminalBase terminal : terminals)
		{
			if (!map.containsKey(terminal.type))
			{
				map.put(terminal.type, terminal);
			}
		}
		return map.values();
	}

	public Vessel(int id, VesselGroup group)
	{
		this.Id = id;
		this.vesselGroup = group;
		init();
	}

	/**
	 * Called from the constructor; it also clears the track, so a new vessel starts with no name,
	 * no terminals and no track.
	 */
	protected void init()
	{
		Name = "";
		hasPosition = true;
		terminals = new Terminals();
		userTitle = "";
		userData = "";
		resetTrack();
	}

	/**
	 * Fields must be read in exactly this order because the stream has no tags; moving one read
	 * would shift every later value.
	 */
	public void readData(InputStream is) throws IOException
	{
		double lat100Sec = BinaryReader.readInt(is);
		double lon100Sec = BinaryReader.readInt(is);
		int posDateTime = BinaryReader.readInt(is);
		// Only an all-zero triple means no position; a point is still built so the getters have
		// something to read.
		hasPosition = (lat100Sec != 0 || lon100Sec != 0 || posDateTime != 0);
		position = new VesselTrackPoint();
		position.setLat100Sec(lat100Sec);
		position.setLon100Sec(lon100Sec);
		position.setPosDateTime(posDateTime);

		double cog = BinaryReader.readInt(is);
		// The value -1 marks an unknown course and is tested before normalizing; any other value
		// is wrapped into 0..359, so 725 becomes 5 and -30 becomes -30 + 360 = 330.
		if (cog != -1)
		{
			cog = cog % 360;
			if (cog < 0)
			{
				cog = cog + 360;
			}
			position.setCog(cog);
			position.setHasCog(true);
		}

		double sog10 = BinaryReader.readInt(is);
		// Speed arrives in tenths, so 125 becomes 12.5; -1 means unknown and skips setting hasSog.
		if (sog10 != -1)
		{
			double sog = sog10 / 10;
			position.setSog(sog);
			position.setHasSog(true);
		}

		position.setWeatherInformation(WeatherInformation.ReadFromStream(is));

		Name = BinaryReader.readString(is);
		imoNumber = BinaryReader.readInt(is);
		hasEcdisData = BinaryReader.readBool(is);
		userTitle = BinaryReader.readString(is);
		userData = BinaryReader.readString(is);
		nearestPortId = BinaryReader.readInt(is);
		nearestPortName = BinaryReader.readString(is);
		nearestPortDistance = (BinaryReader.readDouble(is));
	}

	public void setTrack(VesselTrack track)
	{
		this.track = track;
	}

	public void addTerminal(TerminalBase terminalBase)
	{
		terminals.addElement(terminalBase);
	}

	public String getNearestPortName()
	{
		return nearestPortName;
	}

	public double getNearestPortDistance()
	{
		return nearestPortDistance;
	}

	public double getNearestPortId()
	{
		return nearestPortId;
	}

	/**
	 * Tries the local port lookup only when the streamed values are invalid, then checks again. A
	 * successful lookup therefore makes this return false and updates the nearest-port fields as a
	 * side effect.
	 */
	public boolean isNearestPortUnknown()
	{
		if (isNearestPortInvalid())
		{
			initNearestPortFromLocalDb();
		}

		return isNearestPortInvalid();
	}

	private boolean isNearestPortInvalid()
	{
		return nearestPortName == null || nearestPortName.length() <= 0 || nearestPortDistance <= 0 || nearestPortId <= 0;
	}

	@Override
	public String toString()
	{
		return Name;
	}

	@Override
	public int getId()
	{
		return Id;
	}

	@Override
	public String getInternalName()
	{
		return Name;
	}

	public void setPosition(VesselTrackPoint position)
	{
		this.position = position;
		hasPosition = true;
	}

	public VesselTrackPoint getPosition()
	{
		return position;
	}

	@Override
	public boolean hasPosDateTime()
	{
		return true;
	}

	@Override
	public double getLat100Sec()
	{
		return position.getLat100Sec();
	}

	@Override
	public double getLon100Sec()
	{
		return position.getLon100Sec();
	}

	@Override
	public int getPosDateTime()
	{
		return position.getPosDateTime();
	}

	@Override
	public boolean hasSog()
	{
		return position.hasSog();
	}

	@Override
	public double getSog()
	{
		return position.getSog();
	}

	@Override
	public boolean hasRot()
	{
		return false;
	}

	@Override
	public double getRot()
	{
		return 0;
	}

	@Override
	public boolean hasCourse()
	{
		return position.hasCog();
	}

	@Override
	public double getCourse()
	{
		return position.getCog();
	}

	@Override
	public boolean hasCog()
	{
		return position.hasCog();
	}

	@Override
	public double getCog()
	{
		return position.getCog();
	}

	@Override
	public boolean hasTrueHeading()
	{
		return false;
	}

	@Override
	public double getTrueHeading()
	{
		return 0;
	}

	@Override
	public boolean hasDimension()
	{
		return false;
	}

	@Override
	public boolean hasFromHead()
	{
		return false;
	}

	@Override
	public int getFromHead()
	{
		return 0;
	}

	@Override
	public boolean hasFromLeftBoard()
	{
		return false;
	}

	@Override
	public int getFromLeftBoard()
	{
		return 0;
	}

	@Override
	public int getLength()
	{
		return 0;
	}

	@Override
	public int getWidth()
	{
		return 0;
	}

	@Override
	public String getName()
	{
		return Name;
	}

	@Override
	public boolean hasPosition()
	{
		return HasPosition();
	}

	public VesselTrack getTrack()
	{
		return track;
	}

	void resetTrack()
	{
		track = null;
	}

	public String getUserTitle()
	{
		return userTitle;
	}

	public String getUserData()
	{
		return userData;
	}

	public boolean hasEcdisData()
	{
		return hasEcdisData;
	}

	public boolean HasPosition()
	{
		return hasPosition;
	}

	public VesselGroup getVesselGroup()
	{
		return vesselGroup;
	}

	@Override
	public int compareTo(Vessel o)
	{
		return 0; //TODO ввсегда 0
	}

	public int getImoNumber()
	{
		return imoNumber;
	}

	private void initNearestPortFromLocalDb()
	{
		// When no port is found the fields stay as they were, so the port remains unknown; the
		// rhumb-line distance is divided by CrtAux.GEO_1_MIN before it is stored.
		final Port port = PortsManager.getInstance().findNearest(getPosition());
		if (port != null)
		{
			nearestPortName = port.getPortName();
			nearestPortId = port.getPortId();
			nearestPortDistance = CrtAux.rhumbDistance(port.getPosition(), getPosition()) / CrtAux.GEO_1_MIN;
		}
	}
}
