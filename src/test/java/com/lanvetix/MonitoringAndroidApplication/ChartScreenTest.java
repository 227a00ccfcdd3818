/*
 * Drives the signed-in chart screen through AppDriver and checks each action by the query of the
 * chart request it causes at the in-process server, by the settings the server stores for Guest,
 * or by the menus and dialogs the activity shows. Each test signs in, acts, then waits until the
 * count of chart requests reaches an exact number, so lastChart reads the answer to that action
 * and not to an earlier one. Closing the driver at the end of each try block stops the server.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAboutDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartScreenTest {
	/**
	 * Path of the chart image service; counting requests to it is how each test tells that a new
	 * chart was asked for.
	 */
	private static final String CHART = "Services/Charts/Chart.ashx";

	@Test
	public void theFirstChartIsRequestedForTheWholeScreen() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			// Request 0 is the one made right after sign-in; its width and height must equal the
			// chart view's, which fills the screen after sign-in.
			final Map<String, String> q = app.requests(CHART).get(0).query();
			assertEquals("ImageTrsAutoEx", q.get("Command"));
			assertEquals("2097151", q.get("TrsLayers"));
			assertEquals(String.valueOf(app.chart().getWidth()), q.get("width"));
			assertEquals(String.valueOf(app.chart().getHeight()), q.get("height"));
			assertEquals("250000000", q.get("scale"));
			assertEquals("0", q.get("clat100sec"));
			assertEquals("Png", q.get("format"));
		}
	}

	@Test
	public void zoomButtonsChangeTheScaleByTwoStandardStepsAndALongClickByFour() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			// The four presses chain: each starts from the scale the previous one left, so one
			// wrong step also breaks every assertion after it. Each is followed by awaitChart with
			// the next count, 2 to 5.
			app.chart().findViewById(R.id.zoom_down_button).performClick();
			app.awaitChart(2);
			assertEquals("150000000", app.lastChart().get("scale"));
			app.chart().findViewById(R.id.zoom_down_button).performLongClick();
			app.awaitChart(3);
			assertEquals("60000000", app.lastChart().get("scale"));
			app.chart().findViewById(R.id.zoom_up_button).performClick();
			app.awaitChart(4);
			assertEquals("100000000", app.lastChart().get("scale"));
			app.chart().findViewById(R.id.zoom_up_button).performLongClick();
			app.awaitChart(5);
			assertEquals("250000000", app.lastChart().get("scale"));
		}
	}

	@Test
	public void pinchingApartHalvesTheScale() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			// The two pointers start 100 px apart (x 100 and 200) and end 200 px apart (x 50 and
			// 250); doubling the spread halves 250000000 to 125000000.
			app.touch(MotionEvent.ACTION_DOWN, 100, 200);
			app.touch(MotionEvent.ACTION_POINTER_2_DOWN, 100, 200, 200, 200);
			app.touch(MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
			app.touch(MotionEvent.ACTION_POINTER_2_UP, 50, 200, 250, 200);
			app.touch(MotionEvent.ACTION_UP, 50, 200);
			app.awaitChart(2);

			assertEquals("125000000", app.lastChart().get("scale"));
		}
	}

	@Test
	public void aLongPressRecentresTheChartOnThePressedPoint() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			// The pressed point is 60 px right of the chart centre on the centre row, so only the
			// longitude should move.
			final int x = app.chart().getWidth() / 2 + 60, y = app.chart().getHeight() / 2;

			app.touch(MotionEvent.ACTION_DOWN, x, y);
			app.chart().performLongClick();
			app.awaitChart(2);

			// 60 px east of the centre at 1:250 000 000 on the equator
			final double k = 2.0373462462379864E10 / 250000000;
			// k is pixels per radian at the equator, as in AppDriver.screen with cos 0 = 1, about
			// 81.49; 60 px is then about 0.736 rad, and dividing by the radians per hundredth of a
			// second gives about 15186000, some 42.2 degrees east, accepted to within 360000, one
			// degree.
			assertEquals(60 / k / 4.8481368110953594E-8, Double.parseDouble(app.lastChart().get("clon100sec")), 360000);
			assertEquals("0", app.lastChart().get("clat100sec"));
		}
	}

	@Test
	public void theChosenChartTypeIsRequestedSavedAndCurrentAtTheNextSignIn() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			app.clickMenu(R.id.chart_type_menu);
			final AlertDialog dialog = AppDriver.latestAlert();
			assertEquals(Arrays.asList("Marine charts", "Land maps"), AppDriver.items(dialog));
			// Item 1 is Land maps; the request switches command, carries DcwLayers, and the choice
			// is stored on the server under CurrentChartProvider.
			shadowOf(dialog).clickOnItem(1);
			app.awaitChart(2);
			assertEquals("Image2Ex", app.lastChart().get("Command"));
			assertEquals("1099511627775", app.lastChart().get("DcwLayers"));
			assertEquals("DCW", app.server.setting("Guest", "CurrentChartProvider"));

			// Starting a new activity on the same driver and signing in again checks that the next
			// session's first chart, request 3, still uses the chosen type.
			app.start();
			app.submit(app.server.url(), "Guest", "Guest");
			app.awaitChart(3);
			assertEquals("Image2Ex", app.lastChart().get("Command"));
		}
	}

	@Test
	public void changedChartLayersAreRequestedOnBackAndSaved() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			app.clickMenu(R.id.chart_layers_menu);
			final AlertDialog dialog = AppDriver.latestAlert();
			// Item 0 starts checked; the click unchecks it, yet the request count stays at 1,
			// because the chart is asked for only once the dialog is left with Back.
			assertTrue(dialog.getListView().isItemChecked(0));
			shadowOf(dialog).clickOnItem(0);
			assertEquals(1, app.requests(CHART).size());
			AppDriver.pressBack(dialog);
			app.awaitChart(2);
			// Unchecking item 0 takes TrsLayers from 2097151 to 2097150, one less, and the same
			// value leads the saved provider setting.
			assertEquals("2097150", app.lastChart().get("TrsLayers"));
			assertTrue(app.server.setting("Guest", "ChartProvidersSetting").startsWith("TRS;;2097150 "));

			app.start();
			app.submit(app.server.url(), "Guest", "Guest");
			app.awaitChart(3);
			assertEquals("2097150", app.lastChart().get("TrsLayers"));
		}
	}

	@Test
	public void overlayButtonsSwitchTheActiveOverlayAndItsMenu() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");
			// Vessels is the active overlay after sign-in, shown by its selected background, and
			// its three items are what the menu adds.
			assertEquals(R.drawable.btn_overlay_control_selected, background(app.overlayButton("Vessels")));
			assertEquals(Arrays.asList("Vessel", "Fleet", "View settings"), overlayItems(app.menu()));

			app.clickOverlay("My location");
			assertEquals(R.drawable.btn_overlay_control_selected, background(app.overlayButton("My location")));
			assertEquals(R.drawable.btn_overlay_control, background(app.overlayButton("Vessels")));
			assertEquals(Arrays.asList("Go to my location"), overlayItems(app.menu()));

			app.clickOverlay("Zones");
			assertEquals(Arrays.asList("Zones"), overlayItems(app.menu()));
			final int zoneLists = app.requests("Services/Zones/Zones.ashx").size();
			// With Zones active, Refresh must make exactly two more requests to the zones service.
			app.clickMenu(R.id.refresh_menu);
			assertEquals(zoneLists + 2, app.requests("Services/Zones/Zones.ashx").size());

			app.clickOverlay("Weather");
			assertEquals(Arrays.asList("View settings"), overlayItems(app.menu()));
		}
	}

	@Test
	public void aboutShowsTheProductAndItsVersion() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			app.clickMenu(R.id.about_menu);
			final CAboutDialog dialog = (CAboutDialog) AppDriver.latestDialog();
			assertEquals("Lanvetix Monitoring for Android",
					((TextView) dialog.findViewById(R.id.monitoring_activity_product_value_info_about_dlg)).getText().toString());
			assertEquals("2.5.0", ((TextView) dialog.findViewById(R.id.monitoring_activity_version_value_info_about_dlg)).getText().toString());
		}
	}

	@Test
	public void quitAndTheBackKeyAskBeforeTheActivityEnds() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			// Negative keeps the activity running; the Back key then raises the same question, and
			// Positive finishes the activity.
			app.clickMenu(R.id.quit_menu);
			assertEquals("Are you sure you want to exit?", AppDriver.message(AppDriver.latestAlert()));
			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_NEGATIVE);
			assertFalse(app.activity().isFinishing());

			app.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_POSITIVE);
			assertTrue(app.activity().isFinishing());
		}
	}

	/**
	 * The drawable resource the button's background was created from, which tells a selected
	 * overlay button from a plain one.
	 */
	private static int background(Button button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	/** The visible items of the menu that are not the main menu's own. */
	private static List<String> overlayItems(Menu menu) {
		// Ids of the main menu's own items; dropping these and hidden items leaves the titles that
		// the active overlay adds.
		final List<Integer> own = Arrays.asList(R.id.refresh_menu, R.id.overlay_menu, R.id.chart_type_menu,
				R.id.chart_layers_menu, R.id.about_menu, R.id.quit_menu);
		final List<String> result = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).isVisible() && !own.contains(menu.getItem(i).getItemId()))
				result.add(menu.getItem(i).getTitle().toString());
		return result;
	}

}
