/*
 * Runs the successful sign-in paths through AppDriver: which overlays each user is offered, what
 * is kept for the next start of the activity, and which requests reach the driver's server.
 * Restarts reuse the same driver. controller.pause().stop() ends the visible activity, and start()
 * shows the sign-in dialog again. The helpers at the end then read that dialog's fields.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.lanvetix.MonitoringAndroidApplication.ui.controls.ComboBox;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CLoginDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@Test
	public void guestSignsInAndSeesTheChartWithTheOverlaysOfHisRights() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			assertFalse(app.loginDialog().isShowing());
			assertEquals(Arrays.asList("Vessels", "My location", "Zones", "Weather"), app.overlayButtons());
			// With no overlay drawn yet, the pixel at (5, 150) keeps the plain chart colour
			// 0xFFB5D0E8.
			assertEquals(0xFFB5D0E8, app.picture().getPixel(5, 150));
			// the credentials go in the body, not in the URL
			final Map<String, String> login = app.requests("logonff/ApplicationLogin.ashx").get(0).query();
			// query() of the first recorded login request must name the request and hold neither a
			// UID nor a PWD key.
			assertEquals("Login", login.get("RequestName"));
			assertFalse(login.containsKey("UID") || login.containsKey("PWD"));
		}
	}

	@Test
	public void zonesAndWeatherNeedTheirRights() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Skipper", "Skipper");

			// Skipper's rights leave out Zones and Weather, so only two of Guest's four buttons
			// remain.
			assertEquals(Arrays.asList("Vessels", "My location"), app.overlayButtons());
		}
	}

	@Test
	public void cancelEndsTheActivity() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.start();
			app.loginDialog().findViewById(R.id.sign_in_button_cancel).performClick();

			assertTrue(app.activity().isFinishing());
		}
	}

	@Test
	public void rememberedCredentialsAreOfferedAtTheNextStart() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.start();
			((CheckBox) app.loginDialog().findViewById(R.id.remember_me_checkbox)).setChecked(true);
			app.submit(app.server.url(), "Skipper", "Skipper");
			app.awaitChart(1);
			// Pausing and then stopping through the activity controller ends the first visit.
			// start() then opens a fresh sign-in dialog whose fields must hold what was
			// remembered.
			app.controller.pause().stop();

			app.start();
			assertEquals(app.server.url(), url(app.loginDialog()));
			assertEquals("Skipper", field(app.loginDialog(), R.id.user_field));
			assertEquals("Skipper", field(app.loginDialog(), R.id.password_field));
		}
	}

	@Test
	public void withoutRememberMeOnlyTheServerIsKeptAndEarlierServersAreOffered() throws Exception {
		// Two drivers give two different server addresses, so the second sign-in changes which
		// server is kept.
		try (AppDriver app = new AppDriver(); AppDriver other = new AppDriver()) {
			app.signIn("Skipper", "Skipper");
			app.controller.pause().stop();
			app.start();
			assertEquals(app.server.url(), url(app.loginDialog()));
			// Without remember-me the user field does not keep Skipper; it holds Guest.
			assertEquals("Guest", field(app.loginDialog(), R.id.user_field));

			app.submit(other.server.url(), "Guest", "Guest");
			app.awaitChart(1);
			app.controller.pause().stop();
			app.start();

			assertEquals(other.server.url(), url(app.loginDialog()));
			assertTrue(suggestions(app.loginDialog()).contains(app.server.url()));
		}
	}

	@Test
	public void theKeepAliveReachesTheServerAfterSignIn() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.signIn("Guest", "Guest");

			// Waits until a login request arrives whose RequestName is UpdateLogin rather than
			// Login.
			app.awaitRequest("logonff/ApplicationLogin.ashx", "RequestName", "UpdateLogin");
		}
	}

	private static String field(CLoginDialog dialog, int id) {
		return ((EditText) dialog.findViewById(id)).getText().toString();
	}

	private static String url(CLoginDialog dialog) {
		// The ComboBox's own getText() gives the address shown in the field.
		return ((ComboBox) dialog.findViewById(R.id.url_field)).getText();
	}

	private static List<String> suggestions(CLoginDialog dialog) {
		// The ComboBox's first child is cast to its AutoCompleteTextView. The adapter's items,
		// copied in order, are the addresses offered.
		final ListAdapter adapter = ((AutoCompleteTextView) ((ComboBox) dialog.findViewById(R.id.url_field)).getChildAt(0)).getAdapter();
		final List<String> result = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			result.add((String) adapter.getItem(i));
		return result;
	}
}
