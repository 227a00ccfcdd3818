package com.lanvetix.MonitoringAndroidApplication;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the stand-in server, then MonitoringActivity under Robolectric, its Android host here. It signs
 * in (-Durl, the stand-in's by default; -Duser and -Dpassword, the data file's Guest by default) and writes a picture
 * of the screen to the file named by -Dshot (screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		try (AppDriver app = new AppDriver()) {
			app.start();
			// Each property falls back to the server started here and the Guest account, so a
			// plain run needs no arguments.
			app.submit(System.getProperty("url", app.server.url()), System.getProperty("user", "Guest"),
					System.getProperty("password", "Guest"));
			app.awaitChart(1);
			final String file = System.getProperty("shot", "screen.png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality of 100 is ignored. The picture is taken only
				// after awaitChart has returned.
				app.picture().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture of the screen: " + file);
		}
	}
}
