/*
 * Reports the width and height of the bitmap that CAndroidImageCache returns for the stored
 * resource URI, and 0 for both when the cache returns null.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes.images;

import android.graphics.Bitmap;

import com.lanvetix.MonitoringAndroidApplication.charts.shapes.CAndroidImageCache;

import tornado.charts.shapes.images.IImageImplementator;

/**
 * Size of the drawable that an image name refers to.
 */
public class CAndroidImageImplementor implements IImageImplementator {
    private final String resourceUri;

    public CAndroidImageImplementor(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    @Override
    public int getWidth() {
        // The cache is asked again on every call, so a bitmap that reaches the cache later changes
        // the result.
        final Bitmap bitmap = CAndroidImageCache.getImage(resourceUri);
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        final Bitmap bitmap = CAndroidImageCache.getImage(resourceUri);
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
