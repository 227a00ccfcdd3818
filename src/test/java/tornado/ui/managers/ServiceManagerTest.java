/*
 * Registers two services and expects that choosing the already-active service again closes
 * nothing. Switching to the other service is expected to close the one being left exactly once;
 * the test subclass counts its CloseUI calls.
 */
package tornado.ui.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ServiceManagerTest {
	@Test
	public void onlyTheServiceLeftIsClosed() {
		final Service vessels = new Service("Vessels"), zones = new Service("Zones");
		final ServiceManager<Service> manager = new ServiceManager<Service>();
		manager.add(vessels);
		manager.add(zones);

		manager.setActive("Vessels");
		// The repeated activation checks that re-selecting the active service does not close it.
		manager.setActive("Vessels");
		assertSame(vessels, manager.getActiveService());
		assertEquals(0, vessels.closed);
		manager.setActive("Zones");
		assertEquals(1, vessels.closed);
	}

	private static class Service extends BaseManagerUI {
		private final String name;
		int closed;

		Service(String name) {
			this.name = name;
		}

		public String getUIName() {
			return name;
		}

		public void Startup() {
		}

		public void Shutdown() {
		}

		@Override
		public void CloseUI() {
			// The base class's closing runs first, then the count is raised.
			super.CloseUI();
			closed++;
		}
	}
}
