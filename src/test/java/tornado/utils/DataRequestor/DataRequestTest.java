/*
 * Runs requests against a local MonitoringServer and in memory. It expects an absolute URL to be
 * fetched with no session base URL, an empty batch of asynchronous requests to finish at once with
 * an empty result map, and an int cut short by the end of the stream to raise an IOException.
 */
package tornado.utils.DataRequestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import monitoringserver.MonitoringServer;

import org.junit.Test;

public class DataRequestTest {
	@Test
	public void anAbsoluteUrlIsRequestedWithoutASessionBaseUrl() throws Exception {
		final MonitoringServer server = new MonitoringServer(0, MonitoringServer.DEFAULT_VERSION, MonitoringServer.DATA_FILE);
		try {
			// Clearing the base URL means the request can only succeed through the full URL it is
			// given.
			SessionInfo.setBaseUrl(null);
			final DataRequest request = DataRequest.createDataRequest(server.url() + "Services/Auth/GetServerDescription.ashx");

			assertEquals(null, request.getLastErrorMessage());
			// The server's description begins with its version string, so reading one string from
			// the response should give DEFAULT_VERSION.
			assertEquals(MonitoringServer.DEFAULT_VERSION, BinaryReader.readString(request.createInputStream()));
		} finally {
			server.stop();
		}
	}

	@Test
	public void anEmptyBatchOfRequestsCompletesAtOnce() {
		final List<Map<String, InputStream>> results = new ArrayList<Map<String, InputStream>>();
		// The callback records each result. The test expects it to have run exactly once before
		// the call returns, since the batch holds no requests.
		DataRequest.createMultipleAsyncDataRequest(new ArrayList<String>(), args -> results.add(args.getResult()), new RequestParameters());

		assertEquals(1, results.size());
		assertTrue(results.get(0).isEmpty());
		// Once the empty batch has completed, no batch should still be marked as processing.
		assertFalse(DataRequest.isMultipleAsyncDataRequestProcessing());
	}

	@Test
	public void aValueCutShortByTheEndOfTheStreamIsAnError() throws Exception {
		try {
			// Two bytes are only half of a four-byte int, so the read reaches the end of the
			// stream.
			BinaryReader.readInt(new ByteArrayInputStream(new byte[] { 1, 2 }));
			fail("read an int from two bytes");
		} catch (IOException expected) {
		}
	}
}
