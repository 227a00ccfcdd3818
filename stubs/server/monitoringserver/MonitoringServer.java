package monitoringserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the monitoring server, which can't be had: a small working replacement on the JDK's HTTP server.
 * It serves the requests that the app sends, in the byte layouts that the app's readers parse (.NET BinaryWriter
 * form), from state seeded by one data file (stubs/server/monitoring-server.txt): users and their rights, vessel
 * groups, vessels with terminals and timed positions, zones, alarms and each user's saved settings. It renders
 * nothing: the chart and weather pictures are plain images of the requested size.
 *
 * Run alone: java -cp target/test-classes monitoringserver.MonitoringServer [port] [version] [data file]
 */
public class MonitoringServer {
	public static final String DATA_FILE = "stubs/server/monitoring-server.txt";
	public static final String DEFAULT_VERSION = "2.5.0";
	static final String SESSION_COOKIE = "ASP.NET_SessionId";
	static final double GEO_1_DEG = 360000;

	/** The rights of udata/getUserRights.ashx, in the order the client reads them. */
	static final List<String> RIGHTS = Arrays.asList("canPoll", "canSendSMS", "canChColor", "IsSSAS", "canViewMsgLog",
			"canViewFleetInfo", "canPollPrg", "canPollCustom", "canEditRoutes", "canViewRoutes", "canViewWeather",
			"canLoadWeatherSettings", "canSaveWeatherSettings", "canLoadArea", "canSaveArea", "canPrintChart", "canViewZones",
			"canEditZones", "canViewUAisData", "canDcwCharts", "canTrsCharts", "canTrsAllCharts", "canCloudEcdis",
			"canEditPositions", "canSaveUserSettingsToDatabase", "canTracking", "canFVO", "canOWM", "canWave", "canCDMO");
	static final List<String> VESSEL_VIEW = Arrays.asList("VesselNamesVisible", "VesselCourseVisible", "VectorSpeedVisible",
			"TrackDirectVisible", "TrackGCVisible", "SilentTerminalHighlight");
	static final List<String> WEATHER_PARAMS = Arrays.asList("Pressure", "Wind", "SH", "WWH", "WWD", "WWP", "SWH", "SWD",
			"SWP", "SC", "TC", "Tide", "ICE", "TRS");
	static final List<String> ALARM_TYPES = Arrays.asList("Approach", "Away", "Intersection", "Entrance", "Exit");
	static final List<String> ZONE_TYPES = Arrays.asList("Point", "Line", "Polygon");
	/** Chart commands and the right each needs. */
	static final Map<String, String> CHART_RIGHTS = Map.of("ImageTrsAutoEx", "canTrsCharts", "Image2Ex", "canDcwCharts");

	static class User {
		String name, password;
		int id;
		List<String> rights = new ArrayList<String>();
		Map<String, String> settings = new HashMap<String, String>();
	}

	static class Vessel {
		int groupId, id, cog, sog10, fixTime;
		String name;
		double lat, lon;
		List<String[]> terminals = new ArrayList<String[]>();
		List<double[]> track = new ArrayList<double[]>();
	}

	static class Zone {
		int id, type;
		String user, name;
		List<double[]> points = new ArrayList<double[]>();
	}

	public static class Alarm {
		public int id, zoneId;
		public String type, name, email, phone, text;
		public boolean active;
		public double distance;
		List<Integer> vessels = new ArrayList<Integer>();
	}

	private final String version;
	private final HttpServer http;
	private final int startTime = (int) (System.currentTimeMillis() / 1000);
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<Integer, String[]> groups = new LinkedHashMap<Integer, String[]>();
	private final List<Vessel> vessels = new ArrayList<Vessel>();
	private final List<Zone> zones = new ArrayList<Zone>();
	private final Map<Integer, Alarm> alarms = new LinkedHashMap<Integer, Alarm>();
	private final Map<String, User> sessions = new HashMap<String, User>();
	private final List<Received> received = new ArrayList<Received>();
	private final SecureRandom random = new SecureRandom();
	private int nextAlarmId = 1;

	public MonitoringServer(int port, String version, String dataFile) throws IOException {
		this.version = version;
		load(Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", this::handle);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		final MonitoringServer server = new MonitoringServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : DEFAULT_VERSION, args.length > 2 ? args[2] : DATA_FILE);
		System.out.println("Monitoring server at " + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** A request received: its path and decoded URL query. */
	public record Received(String path, Map<String, String> query) {
	}

	/** Each request received so far. */
	public synchronized List<Received> received() {
		return new ArrayList<Received>(received);
	}

	/** A saved setting of a user, as the last save left it. */
	public synchronized String setting(String user, String name) {
		return users.get(user).settings.get(name);
	}

	public synchronized Map<Integer, Alarm> alarms() {
		return new LinkedHashMap<Integer, Alarm>(alarms);
	}

	private void load(List<String> lines) {
		for (String line : lines) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			final String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "user": {
				final User u = new User();
				u.name = f[1];
				u.password = f[2];
				u.id = Integer.parseInt(f[3]);
				u.rights.addAll(Arrays.asList(f[4].split(",")));
				users.put(u.name, u);
				break;
			}
			case "setting":
				users.get(f[1]).settings.put(f[2], f[3]);
				break;
			case "group":
				groups.put(Integer.parseInt(f[1]), new String[] { f[2], f[3] });
				break;
			case "vessel": {
				final Vessel v = new Vessel();
				v.groupId = Integer.parseInt(f[1]);
				v.id = Integer.parseInt(f[2]);
				v.name = f[3];
				if (!f[4].isEmpty()) {
					v.lat = Double.parseDouble(f[4]) * GEO_1_DEG;
					v.lon = Double.parseDouble(f[5]) * GEO_1_DEG;
					v.fixTime = startTime - Integer.parseInt(f[8]) * 60;
				}
				v.cog = Integer.parseInt(f[6]);
				v.sog10 = f[7].equals("-1") ? -1 : (int) Math.round(Double.parseDouble(f[7]) * 10);
				vessels.add(v);
				break;
			}
			case "terminal":
				vessel(Integer.parseInt(f[1])).terminals.add(Arrays.copyOfRange(f, 2, f.length));
				break;
			case "track":
				vessel(Integer.parseInt(f[1])).track.add(new double[] { startTime - Double.parseDouble(f[2]) * 3600,
						Double.parseDouble(f[3]) * GEO_1_DEG, Double.parseDouble(f[4]) * GEO_1_DEG });
				break;
			case "zone": {
				final Zone z = new Zone();
				z.id = Integer.parseInt(f[1]);
				z.user = f[2];
				z.type = ZONE_TYPES.indexOf(f[3]);
				z.name = f[4];
				for (String p : f[5].split(";")) {
					final String[] ll = p.trim().split(" ");
					z.points.add(new double[] { Double.parseDouble(ll[0]) * GEO_1_DEG, Double.parseDouble(ll[1]) * GEO_1_DEG });
				}
				zones.add(z);
				break;
			}
			case "alarm": {
				final Alarm a = new Alarm();
				a.id = Integer.parseInt(f[1]);
				a.zoneId = Integer.parseInt(f[2]);
				a.type = f[3];
				a.name = f[4];
				a.email = f[5];
				a.phone = f[6];
				a.text = f[7];
				a.active = f[8].equals("1");
				a.distance = f[9].isEmpty() ? 0 : Double.parseDouble(f[9]);
				for (String id : f[10].split(","))
					if (!id.isEmpty())
						a.vessels.add(Integer.parseInt(id));
				alarms.put(a.id, a);
				nextAlarmId = Math.max(nextAlarmId, a.id + 1);
				break;
			}
			default:
				throw new IllegalArgumentException("Unknown record: " + line);
			}
		}
	}

	private Vessel vessel(int id) {
		for (Vessel v : vessels)
			if (v.id == id)
				return v;
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		final String path = exchange.getRequestURI().getPath().substring(1);
		final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		// form fields of a POST body (the sign-in's credentials) join the query's
		final Map<String, String> fields = new HashMap<String, String>(query);
		fields.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		final Map<String, String> headers = new HashMap<String, String>();
		byte[] body;
		int status = 200;
		synchronized (this) {
			received.add(new Received(path, query));
			try {
				body = answer(path, fields, session(exchange), headers);
				if (body == null)
					status = 404;
			} catch (SecurityException e) {
				status = 403;
				body = null;
			} catch (RuntimeException e) {
				status = 400;
				body = null;
			}
		}
		if (body == null)
			body = new byte[0];
		for (Map.Entry<String, String> h : headers.entrySet())
			exchange.getResponseHeaders().add(h.getKey(), h.getValue());
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private User session(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>()))
			for (String cookie : header.split(";")) {
				final String[] nv = cookie.trim().split("=", 2);
				if (nv.length == 2 && nv[0].equals(SESSION_COOKIE) && sessions.containsKey(nv[1]))
					return sessions.get(nv[1]);
			}
		return null;
	}

	private static Map<String, String> parseQuery(String raw) {
		final Map<String, String> result = new LinkedHashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				if (pair.isEmpty())
					continue;
				final String[] nv = pair.split("=", 2);
				result.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8),
						nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
			}
		return result;
	}

	/** The body of the answer; null for an unknown request. Throws SecurityException where the session or a right is missing. */
	private byte[] answer(String path, Map<String, String> q, User user, Map<String, String> headers) {
		final BinaryWriter w = new BinaryWriter();
		switch (path) {
		case "Services/Auth/GetServerDescription.ashx":
			return w.string(version).string("Lanvetix Monitoring").string("Lanvetix").string("FVO").bytes();
		case "logonff/ApplicationLogin.ashx":
			if ("Login".equals(q.get("RequestName"))) {
				final User u = users.get(q.get("UID"));
				if (u == null || !u.password.equals(q.get("PWD")))
					return w.int32(2).bytes();
				final String id = Long.toHexString(random.nextLong());
				sessions.put(id, u);
				headers.put("Set-Cookie", SESSION_COOKIE + "=" + id + "; path=/; HttpOnly");
				return w.int32(0).bytes();
			}
			if ("UpdateLogin".equals(q.get("RequestName")))
				return w.int32(user == null ? 1 : 0).bytes();
			return w.int32(3).bytes();
		}
		if (user == null)
			throw new SecurityException("no session");
		switch (path) {
		case "udata/getUserRights.ashx":
			w.int32(user.id).string(user.name);
			for (String right : RIGHTS)
				w.int32(user.rights.contains(right) ? 1 : 0);
			return w.bytes();
		case "Services/Auth/FastLogin.ashx":
			return w.string(Long.toHexString(random.nextLong())).bytes();
		case "udata/AutoLoaderSettings.ashx":
			return saveOrLoad(user, q, Arrays.asList("CurrentChartProvider", "ChartProvidersSetting"), w);
		case "udata/ViewSettings.ashx":
			for (String name : Arrays.asList("Lat", "Lon", "Scale", "Rotation"))
				w.int32(Integer.parseInt(user.settings.getOrDefault("View" + name, "0")));
			return w.bytes();
		case "Services/Charts/Chart.ashx":
			return chart(user, q, w);
		case "Services/Vessels/VesselServiceSettings.ashx":
			return w.int32(300).int32(2592000).int32(0xFF0000FF).int32(0xFFFF0000).int32(0xFFFFA500).int32(0xFFFF00FF)
					.int32(0xFF808080).int32(0xFFFFFF00).bytes();
		case "udata/UserVesselServiceSettings.ashx":
			if ("Save".equals(q.get("Command")))
				return saveOrLoad(user, q, VESSEL_VIEW, w);
			for (String name : VESSEL_VIEW)
				w.bool("1".equals(user.settings.get(name)));
			return w.bytes();
		case "udata/ViewTrackSettings.ashx":
			return saveOrLoad(user, q, Arrays.asList("TrackList"), w);
		case "Services/Vessels/getvesselslist.ashx":
			return vesselList(w);
		case "Services/Vessels/getvesseltrack.ashx":
			return track(vessel(Integer.parseInt(q.get("VesselID"))), Long.parseLong(q.get("FROM")), w);
		case "Services/Zones/Zones.ashx":
			return zones(user, q, w);
		case "Services/Weather/WeatherSettings.ashx":
			return weatherSettings(user, q, w);
		case "Services/Weather/Weather.ashx":
			return weather(user, q, w);
		default:
			return null;
		}
	}

	private static void need(User user, String right) {
		if (!user.rights.contains(right))
			throw new SecurityException(right);
	}

	/** Command=Save keeps the named values for the user; Command=Load answers them as strings. */
	private static byte[] saveOrLoad(User user, Map<String, String> q, List<String> names, BinaryWriter w) {
		if ("Save".equals(q.get("Command"))) {
			for (String name : names)
				if (q.containsKey(name))
					user.settings.put(name, q.get(name));
			return w.int32(0).bytes();
		}
		for (String name : names)
			w.string(user.settings.getOrDefault(name, ""));
		return w.bytes();
	}

	private static byte[] chart(User user, Map<String, String> q, BinaryWriter w) {
		final String right = CHART_RIGHTS.get(q.get("Command"));
		if (right == null || !user.rights.contains(right))
			return w.int32(1).string(right == null ? "Unknown chart command" : "No right to these charts").bytes();
		final int width = Integer.parseInt(q.get("width")), height = Integer.parseInt(q.get("height"));
		final double lat = Double.parseDouble(q.get("clat100sec")), lon = Double.parseDouble(q.get("clon100sec"));
		final double scale = Double.parseDouble(q.get("scale"));
		// geo to screen and back as the client computes them (CTransform.calculateFromChartViewState)
		final double k = 2.0373462462379864E10 * Math.cos(rad(lat)) / scale;
		final double b0 = -k * rad(lon) + width / 2, b1 = k * Math.log(Math.tan(Math.PI / 4 + rad(lat) / 2)) + height / 2;
		w.int32(0).int32(width).int32(height).float64(lat).float64(lon).float64(scale).float64(Double.parseDouble(q.get("rotation")));
		w.float64(k).float64(0).float64(0).float64(-k).float64(b0).float64(b1);
		w.float64(1 / k).float64(0).float64(0).float64(-1 / k).float64(-b0 / k).float64(b1 / k);
		return w.raw(png(width, height, 0xFFB5D0E8)).bytes();
	}

	private static double rad(double value100sec) {
		return value100sec * 4.8481368110953594E-8;
	}

	private byte[] vesselList(BinaryWriter w) {
		int rows = 0;
		for (Vessel v : vessels)
			rows += Math.max(1, v.terminals.size());
		w.int32(rows);
		int group = 0;
		for (Vessel v : vessels) {
			for (int t = 0; t < Math.max(1, v.terminals.size()); t++) {
				w.int32(v.groupId);
				if (v.groupId != group)
					w.string(groups.get(v.groupId)[0]).int32((int) Long.parseLong(groups.get(v.groupId)[1], 16));
				group = v.groupId;
				w.int32(v.id);
				if (t == 0) {
					w.int32((int) v.lat).int32((int) v.lon).int32(v.fixTime).int32(v.cog).int32(v.sog10);
					for (int i = 0; i < 10; i++)
						w.float64(0);
					w.string(v.name).int32(0).bool(false).string("").string("").int32(0).string("").float64(0);
				}
				if (v.terminals.isEmpty()) {
					w.int32(0);
					continue;
				}
				// type|id|name|tracking, SSAS and messaging service flags|DNID or MMSI|MES
				final String[] term = v.terminals.get(t);
				final int type = Integer.parseInt(term[0]);
				w.int32(type).int32(Integer.parseInt(term[1])).int32(1);
				for (char flag : term[3].toCharArray())
					w.int32(flag - '0');
				w.int32(0).int32(v.fixTime);
				for (int i = 0; i < 10; i++)
					w.int32(0);
				w.string(term[2]).string(type == 1 ? "Inmarsat-C" : "AIS");
				if (type == 1)
					w.string(term[4]).int32(0).int32(Integer.parseInt(term[5]));
				else
					w.int32(Integer.parseInt(term[4]));
			}
		}
		return w.bytes();
	}

	/** The vessel's points at or after FROM, newest first. */
	private static byte[] track(Vessel v, long from, BinaryWriter w) {
		final List<double[]> points = new ArrayList<double[]>(v.track);
		points.sort((a, b) -> Double.compare(b[0], a[0]));
		int id = 1;
		for (double[] p : points) {
			if (p[0] < from)
				continue;
			w.int32(1).int32(id++).int32((int) p[1]).int32((int) p[2]).int32((int) p[0]).int32(-1).int32(-1).int32(0);
			for (int i = 0; i < 10; i++)
				w.float64(0);
		}
		return w.int32(0).bytes();
	}

	/** The user's zones and their alarms; an alarm of another user's zone is not found. */
	private byte[] zones(User user, Map<String, String> q, BinaryWriter w) {
		final List<Zone> zones = new ArrayList<Zone>();
		for (Zone z : this.zones)
			if (z.user.equals(user.name))
				zones.add(z);
		final Map<Integer, Alarm> alarms = new LinkedHashMap<Integer, Alarm>();
		for (Alarm a : this.alarms.values())
			if (zoneOf(zones, a.zoneId) != null)
				alarms.put(a.id, a);
		switch (q.getOrDefault("RequestName", "")) {
		case "GetZoneList": {
			w.string("Zones").int32(zones.size());
			int points = 0;
			for (Zone z : zones) {
				boolean active = false;
				for (Alarm a : alarms.values())
					active |= a.zoneId == z.id && a.active;
				w.int32(z.type).int32(z.id).string(z.name).bool(active);
				points += z.points.size();
			}
			w.string("Points").int32(points);
			for (Zone z : zones)
				for (double[] p : z.points)
					w.float64(p[0]).float64(p[1]).int32(z.id);
			return w.bytes();
		}
		case "GetAlarmObjectList": {
			int rows = 0;
			for (Alarm a : alarms.values())
				rows += Math.max(1, a.vessels.size());
			w.string("AlarmObjects").int32(rows);
			for (Alarm a : alarms.values())
				for (int i = 0; i < Math.max(1, a.vessels.size()); i++) {
					w.int32(a.id);
					if (i == 0) {
						w.string(a.type).int32(a.zoneId).string(a.name).string(a.text).string(a.email).string(a.phone).bool(a.active);
						if (a.type.equals("Approach") || a.type.equals("Away"))
							w.float64(a.distance);
					}
					w.int32(a.vessels.isEmpty() ? 0 : a.vessels.get(i));
				}
			return w.bytes();
		}
		case "SaveAlarmObject": {
			final int id = Integer.parseInt(q.get("AOId"));
			final Alarm a = id == 0 ? new Alarm() : alarms.get(id);
			final boolean distance = "Approach".equals(q.get("Type")) || "Away".equals(q.get("Type"));
			if (a == null || zoneOf(zones, Integer.parseInt(q.get("ZoneId"))) == null || !ALARM_TYPES.contains(q.get("Type"))
					|| (distance && !q.containsKey("Distance")))
				return w.int32(0).bytes();
			if (id == 0) {
				a.id = nextAlarmId++;
				this.alarms.put(a.id, a);
			}
			a.zoneId = Integer.parseInt(q.get("ZoneId"));
			a.type = q.get("Type");
			a.name = q.get("Name");
			a.email = q.get("Email");
			a.phone = q.get("Phone");
			a.text = q.get("Text");
			a.distance = distance ? Double.parseDouble(q.get("Distance")) : 0;
			return w.int32(a.id).bytes();
		}
		case "DeleteAlarmObject": {
			final int id = Integer.parseInt(q.get("AOId"));
			return w.int32(alarms.containsKey(id) ? this.alarms.remove(id).id : 0).bytes();
		}
		case "ActivateAlarmObject": {
			final Alarm a = alarms.get(Integer.parseInt(q.get("AOId")));
			if (a == null)
				return w.int32(-1).bytes();
			a.active = "1".equals(q.get("activity"));
			return w.int32(a.id).bytes();
		}
		default:
			return null;
		}
	}

	private static Zone zoneOf(List<Zone> zones, int id) {
		for (Zone z : zones)
			if (z.id == id)
				return z;
		return null;
	}

	private static byte[] weatherSettings(User user, Map<String, String> q, BinaryWriter w) {
		final List<String> names = new ArrayList<String>(Arrays.asList("ShowWeather"));
		for (String suffix : Arrays.asList("Onff", "Color", "ShowValues", "UseGradient"))
			for (String param : WEATHER_PARAMS)
				names.add(param + suffix);
		if ("Save".equals(q.get("Command"))) {
			need(user, "canSaveWeatherSettings");
			return saveOrLoad(user, q, names, w);
		}
		need(user, "canLoadWeatherSettings");
		for (String name : names) {
			final String value = user.settings.getOrDefault(name, "0");
			if (name.endsWith("Color"))
				w.int32(Integer.parseInt(value));
			else
				w.bool(value.equals("1"));
		}
		return w.bytes();
	}

	/** A plain picture: transparent where no weather parameter is on, else a light tint. */
	private static byte[] weather(User user, Map<String, String> q, BinaryWriter w) {
		need(user, "canViewWeather");
		boolean any = false;
		for (String param : WEATHER_PARAMS)
			any |= "1".equals(q.get(param + "Onff"));
		final int width = Integer.parseInt(q.get("width")), height = Integer.parseInt(q.get("height"));
		return w.int32(0).raw(png(width, height, any ? 0x403060C0 : 0)).bytes();
	}

	/** A PNG file of one colour (ARGB). */
	static byte[] png(int width, int height, int argb) {
		final byte[] row = new byte[1 + width * 4];
		for (int x = 0; x < width; x++) {
			row[1 + x * 4] = (byte) (argb >> 16);
			row[2 + x * 4] = (byte) (argb >> 8);
			row[3 + x * 4] = (byte) argb;
			row[4 + x * 4] = (byte) (argb >>> 24);
		}
		final Deflater deflater = new Deflater();
		final ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++)
			raw.write(row, 0, row.length);
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		final ByteArrayOutputStream packed = new ByteArrayOutputStream();
		final byte[] buffer = new byte[65536];
		while (!deflater.finished())
			packed.write(buffer, 0, deflater.deflate(buffer));
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		chunk(out, "IHDR", new BinaryWriter().bigEndian(width).bigEndian(height).raw(new byte[] { 8, 6, 0, 0, 0 }).bytes());
		chunk(out, "IDAT", packed.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		final CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.writeBytes(new BinaryWriter().bigEndian(data.length).raw(type.getBytes(StandardCharsets.US_ASCII)).raw(data)
				.bigEndian((int) crc.getValue()).bytes());
	}

	/** Writes values the way .NET's BinaryWriter does: little-endian, strings with a 7-bit encoded length. */
	static class BinaryWriter {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		BinaryWriter int32(int v) {
			for (int i = 0; i < 4; i++)
				out.write(v >> (8 * i));
			return this;
		}

		BinaryWriter bigEndian(int v) {
			for (int i = 3; i >= 0; i--)
				out.write(v >> (8 * i));
			return this;
		}

		BinaryWriter float64(double v) {
			final long bits = Double.doubleToLongBits(v);
			for (int i = 0; i < 8; i++)
				out.write((int) (bits >> (8 * i)));
			return this;
		}

		BinaryWriter bool(boolean v) {
			out.write(v ? 1 : 0);
			return this;
		}

		BinaryWriter string(String v) {
			final byte[] b = v.getBytes(StandardCharsets.UTF_8);
			int n = b.length;
			while (n >= 0x80) {
				out.write((n & 0x7F) | 0x80);
				n >>>= 7;
			}
			out.write(n);
			return raw(b);
		}

		BinaryWriter raw(byte[] b) {
			out.writeBytes(b);
			return this;
		}

		byte[] bytes() {
			return out.toByteArray();
		}
	}
}
