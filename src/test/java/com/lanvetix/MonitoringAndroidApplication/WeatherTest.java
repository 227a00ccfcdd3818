/*
 * Checks the weather overlay: turning it on loads its settings and draws a weather picture fetched
 * for the chart's current view. The pixel at (5, 150) is the probe. It shows CHART_COLOUR while no
 * weather is drawn and another colour once it is, and awaitWeather polls it. Requests to WEATHER
 * and SETTINGS are read from the driver's server to check their parameters. The settings saved
 * there are read back after the settings dialog is left.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private static final int CHART_COLOUR = 0xFFB5D0E8;
	private static final String WEATHER = "Services/Weather/Weather.ashx";
	private static final String SETTINGS = "Services/Weather/WeatherSettings.ashx";

	@Test
	public void activatingLoadsTheSettingsAndDrawsTheWeatherOfTheChartsView() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			assertEquals(CHART_COLOUR, app.picture().getPixel(5, 150));

			app.clickOverlay("Weather");
			awaitWeather(app, true);

			assertEquals("Load", app.requests(SETTINGS).get(0).query().get("Command"));
			final Map<String, String> weather = app.requests(WEATHER).get(0).query();
			// The weather request must repeat the last chart request's size, centre and scale; the
			// assertion message names any parameter that differs.
			for (String name : Arrays.asList("width", "height", "clat100sec", "clon100sec", "scale"))
				assertEquals(name, app.lastChart().get(name), weather.get(name));
			// The first request has pressure turned on.
			assertEquals("1", weather.get("PressureOnff"));
		}
	}

	@Test
	public void theSettingsDialogShowsAndHidesTheWeatherAndBackSavesItsParameters() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			app.clickOverlay("Weather");
			awaitWeather(app, true);

			app.clickMenu(R.id.view_settings_menu);
			final AlertDialog dialog = AppDriver.latestAlert();
			assertEquals(Arrays.asList("Show Weather", "Pressure", "Wind", "Tropical storms"), AppDriver.items(dialog));
			AppDriver.choose(dialog, "Show Weather");
			// Unchecking Show Weather removes the picture. Checking it again must send exactly one
			// more weather request and draw again.
			awaitWeather(app, false);
			final int requests = app.requests(WEATHER).size();
			AppDriver.choose(dialog, "Show Weather");
			app.await("weather request", () -> app.requests(WEATHER).size() == requests + 1);
			awaitWeather(app, true);
			AppDriver.choose(dialog, "Pressure");
			AppDriver.choose(dialog, "Wind");
			AppDriver.choose(dialog, "Tropical storms");
			// Choices in the dialog save nothing while it stays open.
			assertFalse(app.requests(SETTINGS).stream().anyMatch(r -> "Save".equals(r.query().get("Command"))));

			AppDriver.pressBack(dialog);
			// Leaving with back saves. After the toggles, pressure is 0 while wind and tropical
			// storms are 1, and WindColor reads 4.
			assertEquals(Arrays.asList("1", "0", "1", "4", "1"), Arrays.asList(app.server.setting("Guest", "ShowWeather"),
					app.server.setting("Guest", "PressureOnff"), app.server.setting("Guest", "WindOnff"),
					app.server.setting("Guest", "WindColor"), app.server.setting("Guest", "TRSOnff")));

			// A second sign-in loads the saved parameters, which show as the dialog's checked
			// items.
			app.signIn("Guest", "Guest");
			app.clickOverlay("Weather");
			app.clickMenu(R.id.view_settings_menu);
			final AlertDialog again = AppDriver.latestAlert();
			assertEquals(Arrays.asList(true, false, true, true), Arrays.asList(again.getListView().isItemChecked(0),
					again.getListView().isItemChecked(1), again.getListView().isItemChecked(2), again.getListView().isItemChecked(3)));
		}
	}

	@Test
	public void refreshReloadsTheSettingsAndTheWeather() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			app.clickOverlay("Weather");
			awaitWeather(app, true);

			app.clickMenu(R.id.refresh_menu);

			// Refresh sends both a second weather request and a second settings request.
			app.await("weather", () -> app.requests(WEATHER).size() == 2);
			assertEquals(2, app.requests(SETTINGS).size());
		}
	}

	@Test
	public void theWeatherIsRequestedAgainForANewView() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			app.clickOverlay("Weather");
			awaitWeather(app, true);

			// One click on zoom-down changes the scale, and a new weather request must ask for
			// 150000000.
			app.chart().findViewById(R.id.zoom_down_button).performClick();
			app.awaitChart();

			app.awaitRequest(WEATHER, "scale", "150000000");
		}
	}

	/** Waits until the weather picture is drawn over the chart, or gone. */
	private static void awaitWeather(AppDriver app, boolean shown) {
		app.await("weather " + shown, () -> (app.picture().getPixel(5, 150) != CHART_COLOUR) == shown);
	}
}
