package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvetix.MonitoringAndroidApplication.ui.controls.ComboBox;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CLoginDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import monitoringserver.MonitoringServer;
import monitoringserver.MonitoringServer.Received;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import tornado.Vessels.VesselManager;
import tornado.Vessels.VesselServiceSettings;
import tornado.Zones.AlarmObjectManager;
import tornado.charts.layers.CLayer;
import tornado.utils.DataRequestor.DataRequest;

/**
 * Drives MonitoringActivity as a user would, against the stand-in server started in-process on a free port.
 */
class AppDriver implements AutoCloseable {
	/**
	 * One server per driver, so each test reads only the requests its own app made.
	 */
	final MonitoringServer server;
	ActivityController<MonitoringActivity> controller;

	AppDriver() throws Exception {
		this(MonitoringServer.DEFAULT_VERSION);
	}

	AppDriver(String serverVersion) throws Exception {
		// Runs in every constructor, so a test never starts with the settings or alarm objects
		// left by the test before.
		newProcess();
		server = new MonitoringServer(0, serverVersion, MonitoringServer.DATA_FILE);
	}

	/** The app ends its process when it closes; the singletons it keeps start anew with the next start. */
	static void newProcess() throws Exception {
		VesselServiceSettings.DestroyInstance();
		// The static field is cleared by reflection; renaming it in AlarmObjectManager makes this
		// throw NoSuchFieldException.
		final Field instance = AlarmObjectManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	MonitoringActivity start() {
		// setup() takes the activity through create, start and resume, so the sign-in dialog is
		// already shown on return.
		controller = Robolectric.buildActivity(MonitoringActivity.class).setup();
		return controller.get();
	}

	MonitoringActivity activity() {
		return controller.get();
	}

	CLoginDialog loginDialog() {
		// Each start shows a new sign-in dialog, so the last one is taken; get() throws
		// NoSuchElementException when none was shown.
		return (CLoginDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CLoginDialog).reduce((a, b) -> b).get();
	}

	/** Fills the sign-in dialog and presses Sign in. */
	void submit(String url, String user, String password) {
		final CLoginDialog dialog = loginDialog();
		((ComboBox) dialog.findViewById(R.id.url_field)).setText(url);
		((EditText) dialog.findViewById(R.id.user_field)).setText(user);
		((EditText) dialog.findViewById(R.id.password_field)).setText(password);
		dialog.findViewById(R.id.sign_in_button_ok).performClick();
		// Runs what the click posted to the main looper; answers from the server may come later,
		// hence the waits after it.
		idle();
	}

	/** Starts the app, signs in and waits for the first chart and the fleet. */
	MonitoringActivity signIn(String user, String password) {
		// Counted before start, so a second sign-in on the same driver waits for one chart beyond
		// those already received.
		final int charts = requests("Services/Charts/Chart.ashx").size();
		start();
		submit(server.url(), user, password);
		awaitChart(charts + 1);
		await("the fleet", () -> !VesselManager.getInstance().getVessels().isEmpty());
		return activity();
	}

	/** Waits until the chart that the last action asked for is shown. */
	void awaitChart() {
		// Holds as soon as no request batch is in progress, so call it only after an action that
		// starts one.
		await("chart", () -> !DataRequest.isMultipleAsyncDataRequestProcessing());
		idle();
	}

	/** Waits until the server has answered at least the given number of chart requests and the app has shown the last. */
	void awaitChart(int count) {
		// The count alone may be reached while the app still handles the answer; the second
		// condition waits for that to end.
		await("chart request " + count, () -> requests("Services/Charts/Chart.ashx").size() >= count
				&& !DataRequest.isMultipleAsyncDataRequestProcessing());
		idle();
	}

	List<Received> requests(String path) {
		final List<Received> result = new ArrayList<Received>();
		for (Received r : server.received())
			if (r.path().equals(path))
				result.add(r);
		return result;
	}

	/** Waits for a request to the path whose query holds the given name and value. */
	Received awaitRequest(String path, String name, String value) {
		// A request without the name never matches, as value.equals(null) is false.
		final Predicate<Received> match = r -> r.path().equals(path) && value.equals(r.query().get(name));
		await(path + "?" + name + "=" + value, () -> server.received().stream().anyMatch(match));
		// With several matches the latest is returned.
		return server.received().stream().filter(match).reduce((a, b) -> b).get();
	}

	void await(String what, BooleanSupplier condition) {
		// 30 s limit, polled every 20 ms; fail throws, which ends the loop.
		final long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Idling first runs what other threads posted to the main looper, which the condition
			// may depend on.
			idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("Timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last, leaving aside the chart's progress dialog. */
	static Dialog latestDialog() {
		final List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searched from the end, passing over progress dialogs; null when no other dialog was
		// shown.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (!(shown.get(i) instanceof ProgressDialog))
				return shown.get(i);
		return null;
	}

	static AlertDialog latestAlert() {
		// ClassCastException when the latest dialog is not an AlertDialog.
		return (AlertDialog) latestDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** The options menu as the activity builds it when it is opened. */
	Menu menu() {
		// A new menu on each call; only onPrepareOptionsMenu runs, so visibility is as the
		// activity sets it at that moment.
		final Menu menu = new RoboMenu(activity());
		activity().onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Opens the options menu and picks the visible item with the given id or title. */
	void clickMenu(Object idOrTitle) {
		final Menu menu = menu();
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);
			// An int id is boxed and matches getItemId, a String matches the title; hidden items
			// never match and the first match wins.
			if (item.isVisible() && (idOrTitle.equals(item.getItemId()) || idOrTitle.equals(item.getTitle().toString()))) {
				activity().onOptionsItemSelected(item);
				idle();
				return;
			}
		}
		fail("No menu item " + idOrTitle);
	}

	/** The chart view, the whole screen after sign-in. */
	ViewGroup chart() {
		return (ViewGroup) ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0);
	}

	static void pressBack(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The down event may already close the dialog, so the up event goes only to one still
		// showing.
		if (dialog.isShowing())
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Sends a touch event with the given pointers (x, y pairs) to the chart. */
	void touch(int action, float... xy) {
		// xy holds x, y pairs and an odd last value is dropped; (50, 200, 250, 200) gives two
		// pointers with ids 0 and 1.
		final int count = xy.length / 2;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		chart().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		idle();
	}

	/** A tap on the chart at a screen point. */
	void tap(int x, int y) {
		// The touch events give the chart the tapped point; the click is then fired directly.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		chart().performClick();
		idle();
	}

	/** Picks the item of a list dialog whose text is the given one. */
	static void choose(AlertDialog dialog, String text) {
		final ListView list = dialog.getListView();
		for (int i = 0; i < list.getCount(); i++)
			if (text.equals(list.getItemAtPosition(i).toString())) {
				shadowOf(dialog).clickOnItem(i);
				idle();
				return;
			}
		fail("No item " + text);
	}

	static List<String> items(AlertDialog dialog) {
		final List<String> result = new ArrayList<String>();
		for (int i = 0; i < dialog.getListView().getCount(); i++)
			result.add(dialog.getListView().getItemAtPosition(i).toString());
		return result;
	}

	/** The query of the last chart request. */
	Map<String, String> lastChart() {
		final List<Received> charts = requests("Services/Charts/Chart.ashx");
		// IndexOutOfBoundsException when no chart request has come yet.
		return charts.get(charts.size() - 1).query();
	}

	/** Where a position (degrees) lies on the screen of the last chart, as the chart's transform puts it. */
	int[] screen(double latitude, double longitude) {
		final Map<String, String> q = lastChart();
		// Query positions are in hundredths of an arc second: degrees times 360000.
		final double lat0 = rad(Double.parseDouble(q.get("clat100sec"))), lon0 = rad(Double.parseDouble(q.get("clon100sec")));
		// k is pixels per radian at the centre; it grows as the scale number falls and shrinks
		// with cos of the centre latitude.
		final double k = 2.0373462462379864E10 * Math.cos(lat0) / Double.parseDouble(q.get("scale"));
		final double lat = rad(latitude * 360000), lon = rad(longitude * 360000);
		// Offsets from the centre at width / 2, height / 2 (integer division); y is negated
		// because screen y grows downward.
		return new int[] { (int) (k * (lon - lon0) + Integer.parseInt(q.get("width")) / 2),
				(int) (-k * (mercator(lat) - mercator(lat0)) + Integer.parseInt(q.get("height")) / 2) };
	}

	private static double rad(double value100sec) {
		// One degree is 360000 units, so the factor is π / (180 × 360000) ≈ 4.848E-8.
		return value100sec * 4.8481368110953594E-8;
	}

	private static double mercator(double lat) {
		// ln tan(π/4 + φ/2): 0 at the equator, unbounded toward the poles.
		return Math.log(Math.tan(Math.PI / 4 + lat / 2));
	}

	/** The intent of the activity that the app started last, if any. */
	Intent startedActivity() {
		return shadowOf(activity()).getNextStartedActivity();
	}

	/** The overlay button with the given text. */
	Button overlayButton(String text) {
		final ArrayList<View> found = new ArrayList<View>();
		// Finds views whose text contains the given text, ignoring case; the first is taken, and
		// none throws IndexOutOfBoundsException.
		chart().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return (Button) found.get(0);
	}

	/** Presses the overlay button with the given text. */
	void clickOverlay(String text) {
		overlayButton(text).performClick();
		idle();
	}

	/** What one of the activity's shape layers draws: each text and the top left corner of each image. */
	List<String> drawn(String layerField) throws Exception {
		final Field field = MonitoringActivity.class.getDeclaredField(layerField);
		field.setAccessible(true);
		// A 1×1 bitmap is enough: only drawText and drawBitmap(bitmap, left, top, paint) are
		// recorded, other draw calls leave no trace.
		final List<String> result = new ArrayList<String>();
		((CLayer<Canvas>) field.get(activity())).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				result.add(text);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				// Coordinates are cut to int, so callers compare within one pixel.
				result.add("image at " + (int) left + "," + (int) top);
			}
		});
		return result;
	}

	/** The texts of the overlay buttons on the chart screen. */
	List<String> overlayButtons() {
		final List<String> result = new ArrayList<String>();
		// The whole window is walked depth-first in child order, so every Button is listed, in
		// layout order.
		collectButtons(activity().getWindow().getDecorView(), result);
		return result;
	}

	private static void collectButtons(View view, List<String> result) {
		if (view instanceof Button)
			result.add(((Button) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectButtons(((ViewGroup) view).getChildAt(i), result);
	}

	/** A picture of the chart screen, in the chart's own coordinates. */
	Bitmap picture() {
		final View window = chart();
		// createBitmap throws IllegalArgumentException while the view is not laid out and its
		// width or height is 0.
		final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	public void close() {
		server.stop();
	}
}
