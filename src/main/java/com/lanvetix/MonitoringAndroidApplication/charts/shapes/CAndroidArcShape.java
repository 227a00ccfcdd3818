/*
 * Draws a pie-style wedge on an Android Canvas from the position, radius, angles and style kept by
 * the base arc shape. It paints the background wedge first and the foreground wedge over it,
 * filled or outlined depending on period.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.CBaseArcShape;

public class CAndroidArcShape extends CBaseArcShape implements IDrawableShape<Canvas> {

    /**
     * Zero makes the foreground wedge an outline; any other value leaves it filled.
     */
    private final int period;

    public CAndroidArcShape(int x, int y, int r, int startAngle, int endAngle, int period,  IShapeStyle style) {
        super(x, y, r, startAngle, endAngle, style);
        this.period = period;
    }

    public void draw(Canvas context) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The bounding box starts at (x, y) and spans one diameter, so x=10, y=20, r=5 gives the
        // box 10,20 to 20,30, centred on (15,25).
        RectF rectangle = new RectF(x, y, x + 2 * r, y + 2 * r);

        final int backgroundColorMask = 0xff000000;

        // the background first, so that the arc is drawn over it
        int color = style.getBackgroundColor();
        // The top byte is the ARGB alpha, so a fully transparent background such as 0x00FFFFFF is
        // skipped.
        if ((color & backgroundColorMask) != 0) {
            paint.setColor(style.getBackgroundColor());
            context.drawArc(rectangle, this.startAngle, this.arcAngle, true, paint);
        }

        if (this.period == 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(style.getColor());
        context.drawArc(rectangle, this.startAngle, this.arcAngle, true, paint);
    }
}
