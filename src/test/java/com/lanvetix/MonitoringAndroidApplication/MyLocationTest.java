/*
 * Checks the My location overlay against fixes fed through Robolectric's shadow LocationManager:
 * centring the chart on a fix, drawing the pin where AppDriver.screen puts the position, the info
 * dialog on a tap on the pin, and the offer of location settings when both providers are off.
 * Fixes come from fix, and assertPin checks the pin by drawing myLocationLayer onto AppDriver's
 * recording canvas.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MyLocationTest {
	@Test
	public void aKnownLocationIsCentredAndPinned() throws Exception {
		try (AppDriver app = new AppDriver()) {
			// The fix is set before sign-in, so it is already known when the overlay is chosen.
			locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 59.91, 10.75));
			app.signIn("Guest", "Guest");

			app.clickOverlay("My location");
			app.awaitChart();

			// 59.91 degrees times 360000 hundredths of a second per degree gives 21567600, the
			// expected centre latitude.
			assertEquals(String.valueOf((long) (59.91 * 360000)), app.lastChart().get("clat100sec"));
			assertPin(app, 59.91, 10.75);
		}
	}

	@Test
	public void anUnknownLocationIsSaidThenANewFixIsCentredAndMovesThePin() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			app.clickOverlay("My location");
			// With no fix yet the layer draws only this text and no image.
			assertEquals(Arrays.asList("Unknown location"), app.drawn("myLocationLayer"));

			// A fix arriving while the overlay is active recentres the chart; awaitChart waits for
			// that request, and 10.75 times 360000 is 3870000.
			locations().simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 59.91, 10.75));
			app.awaitChart();
			assertEquals(String.valueOf((long) (10.75 * 360000)), app.lastChart().get("clon100sec"));
			assertPin(app, 59.91, 10.75);

			for (int i = 0; i < 6; i++) {
				app.chart().findViewById(R.id.zoom_down_button).performLongClick();
				app.awaitChart();
			}

			final int charts = app.requests("Services/Charts/Chart.ashx").size();
			// Five minutes of main looper time pass before a fix 0.04 degrees north and 0.1 east;
			// the chart request count must stay the same while the pin moves.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
			locations().simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 59.95, 10.85));
			AppDriver.idle();
			assertEquals(charts, app.requests("Services/Charts/Chart.ashx").size());
			assertPin(app, 59.95, 10.85);

			// The menu item recentres on the latest fix: 10.85 times 360000 is 3906000.
			app.clickMenu("Go to my location");
			app.awaitChart();
			assertEquals(String.valueOf((long) (10.85 * 360000)), app.lastChart().get("clon100sec"));
		}
	}

	@Test
	public void aTapOnThePinShowsTheLocationAndATapAwayNothing() throws Exception {
		try (AppDriver app = new AppDriver()) {
			locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 59.91, 10.75));
			app.signIn("Guest", "Guest");
			app.clickOverlay("My location");
			app.awaitChart();
			final int x = app.chart().getWidth() / 2, y = app.chart().getHeight() / 2;
			final Dialog before = AppDriver.latestDialog();

			// The pin is 16 px square around the centre, so 45 px right misses it and leaves the
			// latest dialog the same object, while 5 px right hits it.
			app.tap(x + 45, y);
			assertSame(before, AppDriver.latestDialog());

			app.tap(x + 5, y);
			final Dialog info = AppDriver.latestDialog();
			// 59.91 degrees is 59 degrees plus 0.91 times 60 = 54.6 minutes, that is 54 minutes 36
			// seconds; the 12.5 m accuracy shows with two decimals.
			assertTrue(text(info, R.id.my_location_location_value_label_location_info_dlg).startsWith("59°54'36"));
			assertEquals("12.50 m", text(info, R.id.my_location_accuracy_value_label_location_info_dlg));
			assertEquals("gps", text(info, R.id.my_location_provider_value_label_location_info_dlg));
			assertEquals("01.12.2026 08:30 Z", text(info, R.id.my_location_datetime_value_label_location_info_dlg));
		}
	}

	@Test
	public void withGpsAndNetworkOffTheLocationSettingsAreOffered() throws Exception {
		try (AppDriver app = new AppDriver()) {
			locations().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
			locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
			app.signIn("Guest", "Guest");

			app.clickOverlay("My location");
			assertEquals("GPS and network location are off. Open the location settings?", AppDriver.message(AppDriver.latestAlert()));
			// Negative closes the question and starts no activity; leaving the overlay and
			// choosing it again asks once more, and Positive then opens the location source
			// settings.
			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_NEGATIVE);
			assertFalse(AppDriver.latestAlert().isShowing());
			assertNull(app.startedActivity());

			app.clickOverlay("Vessels");
			app.clickOverlay("My location");
			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_POSITIVE);
			assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, app.startedActivity().getAction());
		}
	}

	/**
	 * Shadow of the app's own LocationManager, so providers and fixes set here are the ones the
	 * app sees.
	 */
	private static ShadowLocationManager locations() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	/** A fix taken at 08:30 UTC on 1 December 2026, a minute later for each hundredth of a degree north of 59.91. */
	private static Location fix(String provider, double latitude, double longitude) {
		final Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(12.5f);
		// Each hundredth of a degree north of 59.91 adds 60000 ms: for 59.95 the rounded count is
		// 4, four minutes later; rounding absorbs floating error such as 3.9999.
		location.setTime(1796113800000L + Math.round((latitude - 59.91) * 100) * 60000);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	/** The layer draws just the pin's image, 16 px square, centred on the position (to a pixel's rounding). */
	private static void assertPin(AppDriver app, double latitude, double longitude) throws Exception {
		// Where the last chart's transform puts the position; the pin should be centred there.
		final int[] point = app.screen(latitude, longitude);
		final List<String> drawn = app.drawn("myLocationLayer");
		assertEquals(1, drawn.size());
		final String[] corner = drawn.get(0).substring("image at ".length()).split(",");
		// The corner is the centre less half the 16 px side, within a pixel: a centre at 240,400
		// expects 232,392.
		assertEquals(point[0] - 8, Integer.parseInt(corner[0]), 1);
		assertEquals(point[1] - 8, Integer.parseInt(corner[1]), 1);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
