/*
 * Checks that starting the activity on its own, with no AppDriver and no server, shows the sign-in
 * dialog already filled with its default user and server address.
 */
package com.lanvetix.MonitoringAndroidApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.lanvetix.MonitoringAndroidApplication.ui.controls.ComboBox;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
	@Test
	public void startShowsTheSignInDialogWithItsDefaults() {
		// setup takes the activity through to resumed and visible, so the dialog is up when read
		// back.
		Robolectric.buildActivity(MonitoringActivity.class).setup();

		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CLoginDialog);
		assertTrue(dialog.isShowing());
		assertEquals("Guest", ((EditText) dialog.findViewById(R.id.user_field)).getText().toString());
		assertEquals("https://www.app-portal.example/app/", ((ComboBox) dialog.findViewById(R.id.url_field)).getText());
	}
}
