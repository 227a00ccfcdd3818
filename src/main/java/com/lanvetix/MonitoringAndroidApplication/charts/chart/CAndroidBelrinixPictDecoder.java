/*
 * Decodes a palette-indexed picture through the superclass, then turns its index bytes into an
 * opaque ARGB Android bitmap while timing the work. getBitmap and getRealDecodingTime are only
 * meaningful after decode returns true.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.graphics.Bitmap;

import java.io.InputStream;

import tornado.graph.colors.CPalette;
import tornado.graph.colors.CPaletteSingletonFactory;

import belrinix.pack.CBelrinixPictDecoder;

/**
 * Decoder of PCT image with palette into raw 32-bit bitmap
 *
 */

public class CAndroidBelrinixPictDecoder extends CBelrinixPictDecoder implements IAndroidPictDecoder {
    /**
     * Shared by every instance; its RGB table is indexed by each source byte.
     */
    private static CPalette palette = CPaletteSingletonFactory.getInstance();
    private Bitmap bitmap;

    //region Time measurements
    private long startDecodingTime, endDecodingTime;
    //endregion

    @Override
    public boolean decode(InputStream is, int height, int width) {
        beforeDecoding();
        if (!super.decode(is, height, width))
            return false;

        bitmap = createBitmap(this.getData(), palette.getRgb(), height, width);
        afterDecoding();

        return true;
    }

    /* Maps palette indices to opaque ARGB pixels */
    private Bitmap createBitmap(byte[] src, int[] palette, int height, int width) {
        int[] raw = new int[height * width];

        for (int i = 0; i < height * width; i++)
            raw[i] = 0xFF000000 | palette[src[i] & 0xFF];

        // Stride equals width, so rows sit back to back in raw.
        bitmap = Bitmap.createBitmap(raw, 0, width, width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    //region Time measurements
    private void beforeDecoding() {
        startDecodingTime = System.currentTimeMillis();
    }

    private void afterDecoding() {
        endDecodingTime = System.currentTimeMillis();
    }

    @Override
    public long getRealDecodingTime() {
        // Elapsed wall-clock milliseconds covering superclass decoding plus bitmap conversion.
        return endDecodingTime - startDecodingTime;
    }
    //endregion
}
