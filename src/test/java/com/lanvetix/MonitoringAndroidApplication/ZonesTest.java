/*
 * Checks the zone overlay and its alarms as Guest: drawing of selected and active zones, the zones
 * menu, and creating, changing, deleting and switching alarms. select() signs in and turns the
 * overlay on at its first call. It then keeps the current zone in a field, so later calls know
 * whether the menu opens the zone list or the current zone's actions. Each change is checked in
 * the driver's server's alarms map, keyed by alarm id, and by pixels against CHART_COLOUR where it
 * shows on the chart.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import monitoringserver.MonitoringServer.Alarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZonesTest {
	/**
	 * The colour of a pixel with nothing drawn over the chart.
	 */
	private static final int CHART_COLOUR = 0xFFB5D0E8;

	@Test
	public void theSelectedZoneIsDrawnInItsColourAndAnActiveOneWithItsMarks() throws Exception {
		try (AppDriver app = new AppDriver()) {
			select(app, "Anchorage").dismiss();
			app.awaitChart();
			final Bitmap picture = app.picture();
			// Screen points of three Anchorage corners in the current view.
			final int[] west = app.screen(59.9, 10.6), north = app.screen(59.95, 10.8), south = app.screen(59.85, 10.85);

			// filled in the selected zone's blue
			final int inside = picture.getPixel((west[0] + north[0] + south[0]) / 3, (west[1] + north[1] + south[1]) / 3);
			// Blue exceeding green by more than 50 marks the blue fill.
			assertTrue(Color.blue(inside) - Color.green(inside) > 50);
			// its alarm is active: marks at its corners
			assertTrue(picture.getPixel(north[0] - 3, north[1] - 3) != CHART_COLOUR);
		}
	}

	@Test
	public void theZonesMenuOffersTheValidZonesAndGoesToTheChosenOne() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			app.clickOverlay("Zones");

			app.clickMenu("Zones");
			// The three zones come in this order; choosing Fairway opens its actions.
			assertEquals(Arrays.asList("Harbour mouth", "Fairway", "Anchorage"), AppDriver.items(AppDriver.latestAlert()));
			AppDriver.choose(AppDriver.latestAlert(), "Fairway");
			app.awaitChart();
			AppDriver.choose(AppDriver.latestAlert(), "Go to zone");
			app.awaitChart();
			// Dividing by 360000 turns the centre back into degrees, which must fall inside
			// Fairway's range.
			final double lat = Double.parseDouble(app.lastChart().get("clat100sec")) / 360000;
			final double lon = Double.parseDouble(app.lastChart().get("clon100sec")) / 360000;
			assertTrue(lat > 59.6 && lat < 59.8 && lon > 10.5 && lon < 10.6);
		}
	}

	@Test
	public void withoutZonesTheMenuSaysSo() throws Exception {
		try (AppDriver app = new AppDriver()) {
			// a password that URL encoding has to carry whole
			app.signIn("Planner", "p@ss w&rd%");
			app.clickOverlay("Zones");

			app.clickMenu("Zones");
			assertEquals("You have no zones.", AppDriver.message(AppDriver.latestAlert()));
		}
	}

	@Test
	public void aCreatedAlarmIsSavedOnTheServerAndOfferedInTheZonesActions() throws Exception {
		try (AppDriver app = new AppDriver()) {
			AppDriver.choose(select(app, "Fairway"), "Create alarm");
			// Fairway offers three alarm types, and Approach opens the parameter dialog.
			assertEquals(Arrays.asList("Approach", "Away", "Intersection"), AppDriver.items(AppDriver.latestAlert()));
			AppDriver.choose(AppDriver.latestAlert(), "Approach");

			final Dialog params = AppDriver.latestDialog();
			set(params, R.id.alarm_name_field, "Fairway watch");
			set(params, R.id.email_field, "ops@example.com");
			set(params, R.id.phone_field, "+47 1234");
			set(params, R.id.text_field, "Slow down & report");
			set(params, R.id.distance_field, "2.5");
			params.findViewById(R.id.create_alarm_button_ok).performClick();

			// The new alarm is stored under id 3 with Fairway's zone id 2, and its distance reads
			// back as the double 2.5.
			final Alarm alarm = app.server.alarms().get(3);
			assertEquals(Arrays.asList(2, "Approach", "Fairway watch", "ops@example.com", "+47 1234", "Slow down & report", 2.5),
					Arrays.asList(alarm.zoneId, alarm.type, alarm.name, alarm.email, alarm.phone, alarm.text, alarm.distance));
			// Once the zone has an alarm, its actions add activate, modify and delete.
			assertTrue(AppDriver.items(select(app, "Fairway")).containsAll(Arrays.asList("Activate alarm", "Modify alarm", "Delete alarm")));
		}
	}

	@Test
	public void theAlarmTypesFollowTheZonesKindAndTheParametersAreChecked() throws Exception {
		try (AppDriver app = new AppDriver()) {
			AppDriver.choose(select(app, "Harbour mouth"), "Create alarm");
			// Harbour mouth offers only Approach and Away, while Anchorage offers five types.
			assertEquals(Arrays.asList("Approach", "Away"), AppDriver.items(AppDriver.latestAlert()));
			AppDriver.latestAlert().dismiss();

			AppDriver.choose(select(app, "Anchorage"), "Create alarm");
			assertEquals(Arrays.asList("Approach", "Away", "Intersection", "Entrance", "Exit"), AppDriver.items(AppDriver.latestAlert()));
			AppDriver.choose(AppDriver.latestAlert(), "Exit");
			Dialog params = AppDriver.latestDialog();
			final View ok = params.findViewById(R.id.create_alarm_button_ok);
			// OK stays disabled until a name is given. Exit hides the distance field, so the name
			// alone enables OK.
			assertFalse(ok.isEnabled());
			assertEquals(View.GONE, params.findViewById(R.id.distance_field).getVisibility());
			set(params, R.id.alarm_name_field, "Leaving");
			assertTrue(ok.isEnabled());
			params.dismiss();

			AppDriver.choose(select(app, "Anchorage"), "Create alarm");
			AppDriver.choose(AppDriver.latestAlert(), "Away");
			params = AppDriver.latestDialog();
			set(params, R.id.alarm_name_field, "Away");
			// Distances below 0.001 or above 9999, an empty field or text that is no number keep
			// OK disabled. Both 0.001 and 9999 are accepted, so the range includes its ends.
			for (String distance : Arrays.asList("0.0009", "10000", "", "far"))
			{
				set(params, R.id.distance_field, distance);
				assertFalse(distance, params.findViewById(R.id.create_alarm_button_ok).isEnabled());
			}
			for (String distance : Arrays.asList("0.001", "9999")) {
				set(params, R.id.distance_field, distance);
				assertTrue(distance, params.findViewById(R.id.create_alarm_button_ok).isEnabled());
			}
		}
	}

	@Test
	public void aModifiedAlarmKeepsWhatWasNotChanged() throws Exception {
		try (AppDriver app = new AppDriver()) {
			AppDriver.choose(select(app, "Anchorage"), "Modify alarm");
			AppDriver.choose(AppDriver.latestAlert(), "Anchorage entry");

			final Dialog params = AppDriver.latestDialog();
			// The dialog opens filled in from the stored alarm.
			assertEquals("Anchorage entry", get(params, R.id.alarm_name_field));
			assertEquals("ops@example.com", get(params, R.id.email_field));
			assertEquals("+4712345678", get(params, R.id.phone_field));
			assertEquals("Vessel in anchorage", get(params, R.id.text_field));
			set(params, R.id.text_field, "Vessel at anchor");
			params.findViewById(R.id.create_alarm_button_ok).performClick();

			// Only the text was changed, so alarm 1 keeps its name, email and phone.
			final Alarm alarm = app.server.alarms().get(1);
			assertEquals(Arrays.asList("Anchorage entry", "ops@example.com", "+4712345678", "Vessel at anchor"),
					Arrays.asList(alarm.name, alarm.email, alarm.phone, alarm.text));
		}
	}

	@Test
	public void anAlarmIsDeletedOnlyWhenConfirmed() throws Exception {
		try (AppDriver app = new AppDriver()) {
			AppDriver.choose(select(app, "Harbour mouth"), "Delete alarm");
			AppDriver.choose(AppDriver.latestAlert(), "Near harbour");
			assertEquals("Delete the alarm?", AppDriver.message(AppDriver.latestAlert()));
			// The negative button keeps alarm 2; the positive one below removes it.
			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_NEGATIVE);
			assertTrue(app.server.alarms().containsKey(2));

			AppDriver.choose(select(app, "Harbour mouth"), "Delete alarm");
			AppDriver.choose(AppDriver.latestAlert(), "Near harbour");
			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_POSITIVE);
			assertFalse(app.server.alarms().containsKey(2));
			// With the alarm gone, Harbour mouth no longer offers Delete alarm.
			assertFalse(AppDriver.items(select(app, "Harbour mouth")).contains("Delete alarm"));
		}
	}

	@Test
	public void aZoneIsDrawnActiveWhileOneOfItsAlarmsIs() throws Exception {
		try (AppDriver app = new AppDriver()) {
			select(app, "Anchorage").dismiss();
			app.awaitChart();
			final int[] north = app.screen(59.95, 10.8);

			AppDriver.choose(select(app, "Anchorage"), "Deactivate alarm");
			AppDriver.choose(AppDriver.latestAlert(), "Anchorage entry");
			// Deactivating alarm 1 clears the marks at the north corner, and activating it again
			// draws them back.
			assertFalse(app.server.alarms().get(1).active);
			assertEquals(CHART_COLOUR, app.picture().getPixel(north[0] - 3, north[1] - 3));

			AppDriver.choose(select(app, "Anchorage"), "Activate alarm");
			AppDriver.choose(AppDriver.latestAlert(), "Anchorage entry");
			assertTrue(app.server.alarms().get(1).active);
			assertTrue(app.picture().getPixel(north[0] - 3, north[1] - 3) != CHART_COLOUR);
		}
	}

	/** The zone whose actions the zones menu opens, once one is chosen. */
	private String current;

	/** The actions dialog of a zone: signs in as Guest on the first call, then picks the zone from the zones menu. */
	private AlertDialog select(AppDriver app, String zone) {
		// JUnit makes a new instance for each test, so current starts null every time. A driver
		// whose activity has not been started has no controller yet.
		if (app.controller == null) {
			app.signIn("Guest", "Guest");
			app.clickOverlay("Zones");
		}
		app.clickMenu("Zones");
		// With another zone current, the menu shows that zone's actions, so Select other zone goes
		// back to the list first.
		if (current != null && !current.equals(zone))
			AppDriver.choose(AppDriver.latestAlert(), "Select other zone");
		// When the zone is already current, the menu opened straight onto its actions and no
		// choice is needed.
		if (!zone.equals(current))
			AppDriver.choose(AppDriver.latestAlert(), zone);
		// For example, selecting Anchorage twice picks it from the list the first time and returns
		// its open actions dialog the second time.
		current = zone;
		return AppDriver.latestAlert();
	}

	private static void set(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
		// Lets queued work run, so the dialog has reacted to the new text before the caller checks
		// its OK button.
		AppDriver.idle();
	}

	private static String get(Dialog dialog, int id) {
		return ((EditText) dialog.findViewById(id)).getText().toString();
	}
}
