/*
 * Draws a full-turn arc styled from Color.RED onto a blank 40 by 40 ARGB bitmap under Robolectric
 * and expects at least one pixel to come out distinctly red.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapesTest {
	@Test
	public void anArcsOutlineIsDrawnOverItsBackground() {
		final Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		new CAndroidShapeFactory().createArc(10, 10, 10, 0, 360, new CAndroidShapeStyleFactory().createStyle(Color.RED))
				.draw(new Canvas(bitmap));

		// Red minus green is the measure. A pure red pixel gives 255 - 0 = 255, while a
		// transparent, white or grey pixel gives 0, so only a visibly red stroke passes the 200
		// bar.
		int reddest = 0;
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 40; y++)
				reddest = Math.max(reddest, Color.red(bitmap.getPixel(x, y)) - Color.green(bitmap.getPixel(x, y)));
		assertTrue(reddest > 200);
	}
}
