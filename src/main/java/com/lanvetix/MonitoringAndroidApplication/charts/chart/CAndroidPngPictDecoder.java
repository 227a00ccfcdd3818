/*
 * Decodes an image stream into an Android Bitmap with BitmapFactory and measures the wall-clock
 * time of that decode. decode stores the requested size and clears cached results. getData then
 * copies the pixels into a byte array once and returns the cached array afterwards.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class CAndroidPngPictDecoder implements IAndroidPictDecoder {
    private byte[] data = null;
    private Bitmap bitmap;

    //region Time measurements
    long startDecodingTime, endDecodingTime;
    //endregion

    private int height, width;

    @Override
    public boolean decode(InputStream is, int height, int width) {
        this.height = height;
        this.width = width;
        // Clearing the cache keeps getData from returning bytes of a previously decoded image.
        data = null;
        bitmap = null;

        beforeDecoding();
        bitmap = BitmapFactory.decodeStream(is);
        afterDecoding();

        return bitmap != null;
    }

    public byte[] getData() {
        if (data == null) {
            // Sized at 4 bytes per pixel from the dimensions given to decode, e.g. 256 x 256 gives
            // 262144 bytes; this needs a successful decode first, since bitmap is null otherwise.
            ByteBuffer byteBuffer = ByteBuffer.allocate(width * height * 4);
            bitmap.copyPixelsToBuffer(byteBuffer);

            data = byteBuffer.array();
        }

        return data;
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
        // Covers only the BitmapFactory.decodeStream call.
        return endDecodingTime - startDecodingTime;
    }
    //endregion
}
