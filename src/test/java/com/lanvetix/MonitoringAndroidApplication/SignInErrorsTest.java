/*
 * Each test starts the activity through an AppDriver, submits a server address and credentials to
 * the sign-in dialog, and reads the newest dialog through AppDriver's static helpers. Where a
 * retry follows, the error dialog is closed with its positive button. A second submit to the
 * driver's own server must then reach a chart, which shows the sign-in dialog is still usable
 * after the failure. The try-with-resources block closes each driver when its test ends, whether
 * it passes or fails.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CVersionMismatchDialog;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The failed sign-ins: each shows its dialog, and the sign-in dialog stays for another try. */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {
	@Test
	public void aWrongPasswordNamesTheReasonAndTheRightOneThenSignsIn() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.start();
			// The same server refuses Guest with "wrong" but accepts Guest/Guest below, so only
			// the password decides the failure.
			app.submit(app.server.url(), "Guest", "wrong");

			final AlertDialog retry = AppDriver.latestAlert();
			assertTrue(AppDriver.message(retry).contains("Wrong user name or password"));
			AppDriver.press(retry, DialogInterface.BUTTON_POSITIVE);
			assertTrue(app.loginDialog().isShowing());
			// The OK button must be enabled again, or the second submit could not be made.
			assertTrue(app.loginDialog().findViewById(R.id.sign_in_button_ok).isEnabled());

			app.submit(app.server.url(), "Guest", "Guest");
			app.awaitChart(1);
		}
	}

	@Test
	public void anEmptyServerUrlIsRefused() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.start();
			// An empty address is refused before any request is made, and the alert must carry
			// exactly that string resource's text.
			app.submit("", "Guest", "Guest");

			assertEquals(app.activity().getString(R.string.could_not_load_server_description_msg1),
					AppDriver.message(AppDriver.latestAlert()));
			assertTrue(app.loginDialog().isShowing());
		}
	}

	@Test
	public void whereNoServerAnswersTheRightUrlThenSignsIn() throws Exception {
		// Binding port 0 lets the system pick a free port. Closing the socket at once leaves
		// nothing listening there, so the request below cannot connect.
		final int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try (AppDriver app = new AppDriver()) {
			app.start();
			app.submit("http://127.0.0.1:" + closedPort + "/", "Guest", "Guest");
			assertTrue(AppDriver.message(AppDriver.latestAlert()).startsWith("Could not get the server description from http://127.0.0.1:" + closedPort));

			AppDriver.press(AppDriver.latestAlert(), DialogInterface.BUTTON_POSITIVE);
			app.submit(app.server.url(), "Guest", "Guest");
			app.awaitChart(1);
		}
	}

	@Test
	public void aServerOfAnotherVersionShowsBothVersionsAndTheLink() throws Exception {
		// The argument makes the driver's server report version 3.0.0. The dialog text must hold
		// it beside 2.5.0, and the link must be the server's address.
		try (AppDriver app = new AppDriver("3.0.0")) {
			app.start();
			app.submit(app.server.url(), "Guest", "Guest");

			final CVersionMismatchDialog dialog = (CVersionMismatchDialog) AppDriver.latestDialog();
			final String text = ((TextView) dialog.findViewById(R.id.monitoring_activity_info_text_version_mismatch_dlg)).getText().toString();
			assertTrue(text.contains("2.5.0") && text.contains("3.0.0"));
			assertEquals(app.server.url(), ((TextView) dialog.findViewById(R.id.monitoring_activity_link_version_mismatch_dlg)).getText().toString());
			assertTrue(app.loginDialog().isShowing());
		}
	}

	@Test
	public void aFailedChartRequestShowsItsDialogWhoseButtonEndsTheActivity() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.start();
			// Viewer signs in but the chart request is refused, so the test waits for an
			// AlertDialog instead of a chart.
			app.submit(app.server.url(), "Viewer", "Viewer");
			app.await("chart failure dialog", () -> AppDriver.latestDialog() instanceof AlertDialog);

			final AlertDialog failed = AppDriver.latestAlert();
			assertTrue(AppDriver.message(failed).contains("No right to these charts"));
			AppDriver.press(failed, DialogInterface.BUTTON_POSITIVE);
			assertTrue(app.activity().isFinishing());
		}
	}
}
