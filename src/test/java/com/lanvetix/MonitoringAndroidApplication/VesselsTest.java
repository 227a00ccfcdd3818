/*
 * Checks the vessel overlay: how vessels are drawn, selection by tap, the vessel and fleet menus,
 * tracks, browser pages and view settings. Most tests first centre the chart on Aurora at 1:1 000
 * 000 with centreOnAurora, so the vessel sits at the chart's centre. Its hull, vector and label
 * can then be probed by pixel against CHART_COLOUR with drawn(). Actions go through actions() and
 * action(), which reopen the vessel menu on every call. opened() reads browser pages back from the
 * intent the activity started.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VesselsTest {
	/**
	 * The colour of a pixel with nothing drawn over the chart; any other value means something is
	 * drawn there.
	 */
	private static final int CHART_COLOUR = 0xFFB5D0E8;
	/**
	 * Path of the track request; from() reads its FROM parameter.
	 */
	private static final String TRACK = "Services/Vessels/getvesseltrack.ashx";

	@Test
	public void vesselsAreDrawnWithNameCourseAndASpeedVectorOfTheSpeedsLength() throws Exception {
		try (AppDriver app = new AppDriver()) {
			centreOnAurora(app, "Guest");
			final Bitmap picture = app.picture();
			// After centreOnAurora, Aurora sits at the chart's centre.
			final int x = app.chart().getWidth() / 2, y = app.chart().getHeight() / 2;

			assertNotEquals(CHART_COLOUR, picture.getPixel(x, y));
			// 1:1 000 000: hull 9 px wide, 13 px from its centre to its bow; 28 kn: 13 + 1 + 28 * 10 * 9 / 100 px ahead
			assertTrue(drawn(picture, x, y, 135, 36));
			assertFalse(drawn(picture, x, y, 135, 42));
			// the label on the side away from the course
			assertTrue(drawn(picture, x - 30, y, 0, 0));
		}
	}

	@Test
	public void refreshReloadsTheVessels() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			// The count taken before the refresh; the menu item must add exactly one list request.
			final int lists = app.requests("Services/Vessels/getvesselslist.ashx").size();

			app.clickMenu(R.id.refresh_menu);

			// await polls until the count has grown by one.
			app.await("vessel list", () -> app.requests("Services/Vessels/getvesselslist.ashx").size() == lists + 1);
		}
	}

	@Test
	public void aTapSelectsAVesselAndASecondOpensItsActions() throws Exception {
		try (AppDriver app = new AppDriver()) {
			centreOnAurora(app, "Guest");
			final int x = app.chart().getWidth() / 2, y = app.chart().getHeight() / 2;
			final Dialog before = AppDriver.latestDialog();

			// Before the tap, the point 13 px right of and 10 px below the centre shows the plain
			// chart.
			assertEquals(CHART_COLOUR, app.picture().getPixel(x + 13, y + 10));
			app.tap(x, y);
			// the selection's red corner marks
			assertEquals(0xFF, Color.red(app.picture().getPixel(x + 13, y + 10)));
			// The first tap only selects, so no new dialog appears.
			assertSame(before, AppDriver.latestDialog());

			// A second tap 3 px off the now selected vessel opens its actions dialog, with eight
			// items for Guest.
			app.tap(x + 3, y + 3);
			assertEquals(Arrays.asList("Select other vessel", "Go to vessel", "Show info", "Send command", "Show track",
					"Show track report", "Show SSAS log", "Show fleet report"), AppDriver.items(AppDriver.latestAlert()));
		}
	}

	@Test
	public void onlyATapWithinFortyPixelsOfAVesselSelectsIt() throws Exception {
		try (AppDriver app = new AppDriver()) {
			centreOnAurora(app, "Guest");
			final int x = app.chart().getWidth() / 2, y = app.chart().getHeight() / 2;
			final Bitmap unselected = app.picture();

			// A tap 41 px right of the vessel's centre leaves the picture unchanged, while one at
			// 38 px selects the vessel and changes the picture.
			app.tap(x + 41, y);
			assertTrue(unselected.sameAs(app.picture()));

			app.tap(x + 38, y);
			assertFalse(unselected.sameAs(app.picture()));
		}
	}

	@Test
	public void theVesselMenuOffersTheVesselsAndCentresOnTheChosenOne() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			app.clickMenu("Vessel");
			assertEquals(Arrays.asList("Aurora", "Boreas", "Calypso"), AppDriver.items(AppDriver.latestAlert()));
			AppDriver.choose(AppDriver.latestAlert(), "Boreas");
			app.awaitChart();
			// Boreas's latitude, 60.4° times 360000 and truncated to a long, must be the
			// clat100sec of the new chart request.
			assertEquals(String.valueOf((long) (60.4 * 360000)), app.lastChart().get("clat100sec"));
			// After the choice, the newest alert is Boreas's actions dialog.
			assertEquals("Go to vessel", AppDriver.items(AppDriver.latestAlert()).get(1));

			AppDriver.choose(AppDriver.latestAlert(), "Select other vessel");
			AppDriver.choose(AppDriver.latestAlert(), "Calypso");
			// Calypso has no position, so choosing it shows a message instead of moving the chart.
			assertEquals("The vessel has no position.", AppDriver.message(AppDriver.latestAlert()));
		}
	}

	@Test
	public void goToAndShowInfo() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			actions(app, "Aurora").dismiss();
			app.awaitChart();
			// A touch at (10, 50) followed by a long click moves the chart, so its centre
			// longitude is no longer Aurora's 10.7°.
			app.touch(MotionEvent.ACTION_DOWN, 10, 50);
			app.chart().performLongClick();
			app.awaitChart();
			assertNotEquals(String.valueOf((long) (10.7 * 360000)), app.lastChart().get("clon100sec"));

			action(app, "Go to vessel");
			app.awaitChart();
			// the same meridian, maybe a turn of the globe away
			assertEquals((long) (10.7 * 360000), Math.floorMod(Long.parseLong(app.lastChart().get("clon100sec")), 360L * 360000));

			action(app, "Show info");
			final Dialog info = AppDriver.latestDialog();
			assertEquals("Aurora", text(info, R.id.vessels_vessel_name_value_label_vessel_info_dlg));
			// 59.9° is 59° and 0.9 × 60 = 54 minutes, hence the prefix 59°54'.
			assertTrue(text(info, R.id.vessels_vessel_pos_value_label_vessel_info_dlg).startsWith("59°54'"));
			assertEquals("135.00°", text(info, R.id.vessels_vessel_cog_value_label_vessel_info_dlg));
			assertEquals("28.00 knots", text(info, R.id.vessels_vessel_sog_value_label_vessel_info_dlg));
		}
	}

	@Test
	public void aShownTrackIsDrawnSavedShownAgainAtTheNextSignInAndHidden() throws Exception {
		try (AppDriver app = new AppDriver()) {
			centreOnAurora(app, "Guest");
			// Screen points of a spot south-west of Aurora and of Aurora itself. Their midpoint
			// must show the plain chart until the track is shown.
			final int[] point = app.screen(59.80, 10.50);
			final int[] vessel = app.screen(59.9, 10.7);
			final int midX = (point[0] + vessel[0]) / 2, midY = (point[1] + vessel[1]) / 2;
			assertEquals(CHART_COLOUR, app.picture().getPixel(midX, midY));

			showTrack(app, "A week");
			app.await("track drawn", () -> app.picture().getPixel(midX, midY) != CHART_COLOUR);
			// 604800 seconds is 7 × 86400, a week, and the saved TrackList entry carries it beside
			// Aurora's 101.
			assertEquals("101 1 0 0 604800;", app.server.setting("Guest", "TrackList"));

			// After newProcess, signing in must bring the saved track back, which shows as a
			// second track request.
			AppDriver.newProcess();
			app.signIn("Guest", "Guest");
			app.await("track", () -> app.requests(TRACK).size() == 2);
			// The three-argument assertEquals on doubles allows 5 seconds between the request's
			// FROM and a week before now.
			assertEquals(604800, System.currentTimeMillis() / 1000 - from(app, 1), 5);

			action(app, "Hide track");
			// Hiding the track empties the saved TrackList setting.
			assertEquals("", app.server.setting("Guest", "TrackList"));
		}
	}

	@Test
	public void aDayAWeekAndAMonthAskForTheTrackFromThatLongAgo() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			// Taken before the requests, so each FROM lies at or just after now minus its period.
			final long now = System.currentTimeMillis() / 1000;

			showTrack(app, "A day");
			showTrack(app, "A week");
			showTrack(app, "A month");
			app.await("tracks", () -> app.requests(TRACK).size() == 3);

			final List<Long> from = Arrays.asList(from(app, 0), from(app, 1), from(app, 2));
			// A day is 86400 s, a week 604800 s, and a month here 30 days, 2592000 s.
			assertEquals(now - 86400, from.get(0), 5);
			assertEquals(now - 604800, from.get(1), 5);
			assertEquals(now - 2592000, from.get(2), 5);
		}
	}

	@Test
	public void reportsLogsAndCommandsOpenTheBrowserThroughAFastLoginKey() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			final long now = System.currentTimeMillis() / 1000;

			action(app, "Show track report");
			AppDriver.choose(AppDriver.latestAlert(), "A day");
			// opened() returns the query of the page reached through FastLogin; vessel 101 is
			// Aurora's.
			Map<String, String> page = opened(app, "Reports/Vessels/trackinfo.aspx");
			assertEquals("101", page.get("vessel"));
			assertEquals(now - 86400, Long.parseLong(page.get("FROM")), 5);

			action(app, "Show SSAS log");
			AppDriver.choose(AppDriver.latestAlert(), "A week");
			page = opened(app, "Reports/Vessels/msgLog.aspx");
			assertEquals("All", page.get("kind"));
			assertEquals("101", page.get("vessel"));

			action(app, "Show fleet report");
			opened(app, "Reports/Vessels/fleetreport.aspx");

			action(app, "Send command");
			// C-501 is the only terminal offered to Guest for Aurora.
			assertEquals(Arrays.asList("C-501"), AppDriver.items(AppDriver.latestAlert()));
			AppDriver.choose(AppDriver.latestAlert(), "C-501");
			page = opened(app, "TerminalMessengerEx/TerminalMessenger.aspx");
			assertEquals("4321", page.get("mesnumber"));
			assertEquals("12345", page.get("dnid"));
			// One FastLogin request is made per page opened: track report, SSAS log, fleet report
			// and command, four in all.
			assertEquals(4, app.requests("Services/Auth/FastLogin.ashx").size());
		}
	}

	@Test
	public void theActionsFollowTheRightsAndTheTerminals() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			actions(app, "Boreas");
			// Guest may send commands to Aurora, but Boreas's actions lack that item.
			assertFalse(AppDriver.items(AppDriver.latestAlert()).contains("Send command"));
		}
		try (AppDriver app = new AppDriver()) {
			app.signIn("Skipper", "Skipper");
			actions(app, "Aurora");
			// Skipper's list lacks Send command, Show SSAS log and Show fleet report.
			assertEquals(Arrays.asList("Select other vessel", "Go to vessel", "Show info", "Show track", "Show track report"),
					AppDriver.items(AppDriver.latestAlert()));
		}
	}

	@Test
	public void theFleetMenuOpensTheFleetReportAndTheCannedMessages() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			app.clickMenu("Fleet");
			AppDriver.choose(AppDriver.latestAlert(), "Fleet report");
			opened(app, "Reports/Vessels/fleetreport.aspx");
			app.clickMenu("Fleet");
			AppDriver.choose(AppDriver.latestAlert(), "Canned messages dictionary");
			opened(app, "Services/Vessels/CannedMessageDictionaryDownload.ashx");
		}
	}

	@Test
	public void viewSettingsAreSavedAtEachTickRedrawnAndLoadedAtTheNextSignIn() throws Exception {
		try (AppDriver app = new AppDriver()) {
			centreOnAurora(app, "Guest");
			final int x = app.chart().getWidth() / 2, y = app.chart().getHeight() / 2;

			app.clickMenu(R.id.view_settings_menu);
			final AlertDialog settings = AppDriver.latestAlert();
			// Item 0 starts checked, and choosing Vessel names turns it off. The setting is saved
			// at once, and the label 30 px left of the vessel disappears.
			assertTrue(settings.getListView().isItemChecked(0));
			AppDriver.choose(settings, "Vessel names");
			assertEquals("0", app.server.setting("Guest", "VesselNamesVisible"));
			assertEquals(CHART_COLOUR, app.picture().getPixel(x - 30, y));
			AppDriver.choose(settings, "Speed vector");
			assertEquals("0", app.server.setting("Guest", "VectorSpeedVisible"));
			// With the speed vector off, the point 36 px ahead on the course is plain again.
			assertFalse(drawn(app.picture(), x, y, 135, 36));

			AppDriver.newProcess();
			app.signIn("Guest", "Guest");
			app.clickMenu(R.id.view_settings_menu);
			// After a new process and sign-in, items 0 and 2 come back unchecked and item 1
			// checked, as loaded from the server.
			assertFalse(AppDriver.latestAlert().getListView().isItemChecked(0));
			assertTrue(AppDriver.latestAlert().getListView().isItemChecked(1));
			assertFalse(AppDriver.latestAlert().getListView().isItemChecked(2));
		}
	}

	/** Signs in, centres the chart on Aurora through the vessel menu and zooms in to 1:1 000 000. */
	private static void centreOnAurora(AppDriver app, String user) {
		// The user name doubles as the password.
		app.signIn(user, user);
		actions(app, "Aurora").dismiss();
		app.awaitChart();
		// Six long clicks on zoom-down, each followed by a wait for its chart, must leave the
		// scale at 1000000.
		for (int i = 0; i < 6; i++) {
			app.chart().findViewById(R.id.zoom_down_button).performLongClick();
			app.awaitChart();
		}
		assertEquals("1000000", app.lastChart().get("scale"));
		// another overlay and back: the vessel is no longer selected
		app.clickOverlay("Zones");
		app.clickOverlay("Vessels");
	}

	/** Whether the picture is drawn over the chart at the given distance ahead on a bearing from a point. */
	private static boolean drawn(Bitmap picture, int x, int y, double bearing, int distance) {
		// sin gives the offset east and cos the offset north. Screen y grows downward, so the
		// north offset is subtracted. For bearing 135 at 36 px, both are about ±0.707 × 36, giving
		// the pixel (x + 25, y + 25), below and to the right.
		return picture.getPixel(x + (int) Math.round(Math.sin(Math.toRadians(bearing)) * distance),
				y - (int) Math.round(Math.cos(Math.toRadians(bearing)) * distance)) != CHART_COLOUR;
	}

	/** The actions dialog of a vessel, opened from the vessel menu. */
	private static AlertDialog actions(AppDriver app, String vessel) {
		app.clickMenu("Vessel");
		// When the menu lists the vessel, it is the vessel list and the choice opens that vessel's
		// actions. Otherwise the menu already shows the selected vessel's actions, and that alert
		// is returned as is.
		if (AppDriver.items(AppDriver.latestAlert()).contains(vessel))
			AppDriver.choose(AppDriver.latestAlert(), vessel);
		return AppDriver.latestAlert();
	}

	/** Picks an action of Aurora, the selected vessel or the one chosen first. */
	private static void action(AppDriver app, String action) {
		AppDriver.choose(actions(app, "Aurora"), action);
	}

	private static void showTrack(AppDriver app, String period) {
		action(app, "Show track");
		// The period dialog follows the Show track action.
		AppDriver.choose(AppDriver.latestAlert(), period);
	}

	private static long from(AppDriver app, int request) {
		// request is the index among the recorded track requests, in the order they were sent.
		return Long.parseLong(app.requests(TRACK).get(request).query().get("FROM"));
	}

	/** The page that the browser was sent to, through the server's FastLogin UseKey address; its query. */
	private static Map<String, String> opened(AppDriver app, String page) {
		// The activity must have started an ACTION_VIEW intent aimed at the server's FastLogin
		// UseKey address.
		final Intent intent = app.startedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		final Uri uri = intent.getData();
		assertTrue(uri.toString().startsWith(app.server.url() + "Services/Auth/FastLogin.ashx?Command=UseKey&key="));
		// The goto parameter carries the target page; its path is checked and its query returned
		// as a map.
		final Uri target = Uri.parse(uri.getQueryParameter("goto"));
		assertEquals(page, target.getPath());
		final Map<String, String> query = new java.util.HashMap<String, String>();
		for (String name : target.getQueryParameterNames())
			query.put(name, target.getQueryParameter(name));
		// No further started activity may be waiting, so each action opened the browser once.
		assertNull(app.startedActivity());
		return query;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
