/*
 * Draws a straight line segment on an Android Canvas, always as a stroke, using the colour and
 * stroke width from the shape's style.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.CBaseLineShape;

public class CAndroidLineShape extends CBaseLineShape implements IDrawableShape<Canvas> {

    public CAndroidLineShape(int x1, int y1, int x2, int y2, IShapeStyle style) {
        super(x1,y1,x2,y2, style);
    }

    @Override
    public void draw(Canvas context) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.style.getColor());
        paint.setStyle(Paint.Style.STROKE);
        // A width of 1 leaves the Paint at its default hairline width of 0, which Android draws
        // one pixel wide.
        if(style.getStrokeWidth() != 1) {
            paint.setStrokeWidth(style.getStrokeWidth());
        }
        context.drawLine(x1, y1, x2, y2, paint);

    }
}
