/*
 * Measures and draws one line of text over a filled box. The constructor measures the text with
 * the given typeface and size: width from the text advance, height from the font's top-to-bottom
 * span, both rounded up. It then applies PinHelper offsets to get the top-left startX and startY,
 * which getBounds reports. draw rebuilds a Paint with the same typeface and size, so the text
 * fills the box that was measured.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import tornado.charts.shapes.IDynamicDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.CBaseTextShape;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.common.PinHelper;
import tornado.charts.shapes.common.ShapeBounds;

public class CAndroidTextShape extends CBaseTextShape implements IDynamicDrawableShape<Canvas> {

    private Typeface typeface;
    private float textSize;

    public CAndroidTextShape(int x, int y, EPin pin, String text, IShapeStyle style, Typeface typeface, float textSize) {
        super(x,y,pin,text, 0d, style);

        this.typeface = typeface;
        this.textSize = textSize;

        Paint paint = new Paint();

        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Rounded up so the box is never narrower than the text: an advance of 37.2 becomes 38.
        width = (int) Math.ceil(paint.measureText(text));
        height = (int) Math.ceil(fm.bottom - fm.top);

        // The pin offset turns the anchor point into the box's top-left corner.
        startX = x + PinHelper.getOffsetX(pin, width);
        startY = y + PinHelper.getOffsetY(pin, height);
    }

    public void draw(Canvas context) {

        Paint paint = new Paint();

        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        paint.setAntiAlias(true);

        paint.setColor(style.getBackgroundColor());
        // Drawn on every call; a background with zero alpha leaves nothing visible.
        context.drawRect(startX, startY, startX + width, startY + height, paint);

        paint.setColor(style.getColor());
        // ascent is negative, so subtracting it moves the baseline down from the box top by the
        // font's ascent.
        context.drawText(this.text, startX, startY - fontMetrics.ascent, paint);
    }

    public ShapeBounds getBounds() {
        return new ShapeBounds(this.startX, this.startY, this.width, this.height);
    }

}
