package com.lanvetix.MonitoringAndroidApplication.charts.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import tornado.charts.layers.ILayer;

/**
 * A layer holding one bitmap, drawn at the top left corner while the layer is visible.
 */
public class CAndroidBitmapLayer implements ILayer<Canvas> {
    private volatile Bitmap bitmap;
    private boolean visible;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        final Bitmap current = bitmap;
        if (visible && current != null)
            canvas.drawBitmap(current, 0, 0, null);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean value) {
        visible = value;
    }

    @Override
    public void flush() {
    }
}
