/*
 * Starts a local MonitoringServer and points the session's base URL at it. It then creates a
 * polygon zone whose name holds an ampersand and an equals sign, and expects the server's decoded
 * AddZone query to carry that name unchanged.
 */
package tornado.Zones;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.List;

import monitoringserver.MonitoringServer;
import monitoringserver.MonitoringServer.Received;

import org.junit.Test;

import tornado.utils.DataRequestor.SessionInfo;

public class ZoneManagerTest {
	@Test
	public void aNewZonesNameReachesTheServerWhole() throws Exception {
		// Port 0 lets the operating system pick a free port, and url() reports the port that was
		// actually bound.
		final MonitoringServer server = new MonitoringServer(0, MonitoringServer.DEFAULT_VERSION, MonitoringServer.DATA_FILE);
		try {
			SessionInfo.setBaseUrl(new URL(server.url()));
			ZoneManager.createInstance().createZone("Reef & shoal=1", EnumZoneType.Polygon);

			final List<Received> received = server.received();
			// The server records requests in arrival order, so the zone request is expected to be
			// the newest one.
			final Received added = received.get(received.size() - 1);
			assertEquals("AddZone", added.query().get("RequestName"));
			assertEquals("Reef & shoal=1", added.query().get("Name"));
		} finally {
			server.stop();
		}
	}
}
