/*
 * Gives one Date to both a magnetic variation record and a piracy incident as their UTC time, and
 * expects getPosDateTime on each to return that instant in whole seconds.
 */
package tornado.Services;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

import tornado.Services.MagneticVariation.MagneticVariationData;
import tornado.Services.Piracy.PiracyIncident;

public class PositionTimeTest {
	@Test
	public void positionTimesAreUnixSecondsOfTheUtcTime() {
		final Date now = new Date();
		final MagneticVariationData variation = new MagneticVariationData();
		variation.setUtcTime(now);
		final PiracyIncident incident = new PiracyIncident();
		incident.setUtcTime(now);

		// Integer division drops the milliseconds; for example, 12345 ms gives 12 s.
		assertEquals(now.getTime() / 1000, variation.getPosDateTime());
		assertEquals(now.getTime() / 1000, incident.getPosDateTime());
	}
}
