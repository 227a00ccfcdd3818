/*
 * Draws a cached bitmap as a symbol, tinted to the style colour and optionally resized and
 * centred. The constructor fetches the bitmap once by image name from CAndroidImageCache. draw
 * resizes it when scale is not 1, replaces each pixel's colour with the style colour while keeping
 * its alpha, and shifts it by half its size when the pin is MiddleCenter.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.CBaseSymbolShape;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.IAbstractImage;

public class CAndroidSymbolShape extends CBaseSymbolShape implements IDrawableShape<Canvas> {

    private static CBitmapCreationFlowStrategy strategy = new CBitmapCreationFlowStrategy();

    private Bitmap sourceBitmap;

    public CAndroidSymbolShape(IAbstractImage image, int x, int y, EPin pin, IShapeStyle style) {
        super(x, y, pin, style, image.getScale());
        // May be null when the name could not be loaded; the cache keeps that null.
        sourceBitmap = CAndroidImageCache.getImage(image.getImageName());
    }

    public void draw(Canvas context) {
        final Bitmap scaledBitmap ;
        // scale is used as the target size in pixels for both sides: a scale of 24 gives a 24x24
        // bitmap, while 1 keeps the original size.
        if(scale == 1) {
            scaledBitmap = sourceBitmap;
        }
        else {
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scale, scale, false);
        }

        Paint paint = new Paint();
        if(this.style != null) {
            // Each colour row has zero weights and a constant offset, and the alpha row copies
            // source alpha: with style colour 0xFF3366CC every pixel becomes red 0x33, green 0x66,
            // blue 0xCC with its own transparency.
            float array [] = new float [] {
                    0, 0, 0, 0, Color.red(this.style.getColor()),
                    0, 0, 0, 0, Color.green(this.style.getColor()),
                    0, 0, 0, 0, Color.blue(this.style.getColor()),
                    0, 0, 0, 1, 0
            };
            ColorMatrix matrix = new ColorMatrix(array);
            ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(colorFilter);
        }

        int x = getX();
        int y = getY();

        // Any other pin draws with x and y as the top-left corner.
        if (this.pin == EPin.MiddleCenter) {
            x -= (scaledBitmap.getWidth()/2);
            y -= (scaledBitmap.getHeight()/2);
        }

        context.drawBitmap(scaledBitmap, x, y, paint);
    }

}
