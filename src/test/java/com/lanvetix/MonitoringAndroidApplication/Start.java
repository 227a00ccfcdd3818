package com.lanvetix.MonitoringAndroidApplication;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program: MonitoringActivity under Robolectric, its Android host here,
 * then writes a picture of the screen to the file named by -Dshot (screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		final Activity activity = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
		final String file = System.getProperty("shot", "screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file);
	}

	/** The activity's window with the dialog shown over it, if any. */
	static Bitmap picture(Activity activity) {
		final View window = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		window.draw(canvas);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			final View view = dialog.getWindow().getDecorView();
			canvas.translate((window.getWidth() - view.getWidth()) / 2f, (window.getHeight() - view.getHeight()) / 2f);
			view.draw(canvas);
		}
		return bitmap;
	}
}
