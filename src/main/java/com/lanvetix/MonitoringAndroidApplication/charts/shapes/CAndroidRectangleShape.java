/*
 * Draws a rectangle from the base class's x, y, w and h, with rounded corners when radius is
 * non-zero. The fill uses the background colour and is drawn only when that colour's alpha byte is
 * non-zero. The outline is always stroked with the style colour. The same radius serves as both
 * the horizontal and vertical corner radius. draw uses x and y directly as the top-left corner.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.CBaseRectangleShape;
import tornado.charts.shapes.common.EPin;

public class CAndroidRectangleShape extends CBaseRectangleShape implements IDrawableShape<Canvas> {

    public CAndroidRectangleShape(int x, int y, int w, int h, int r, EPin pin, IShapeStyle style) {
        super(x, y, w, h, r, pin, style);
    }

    public void draw(Canvas context) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        RectF rectangle = new RectF(x, y, x + w, y + h);

        final int backgroundColorMask = 0xff000000;

        int color = style.getBackgroundColor();
        // Mask keeps only alpha, so a background such as 0x00FFFFFF draws no fill.
        if ((color & backgroundColorMask) != 0) {
            paint.setColor(style.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            if (radius != 0) {
                context.drawRoundRect(rectangle, radius, radius, paint);
            }
            else {
                context.drawRect(rectangle, paint);
            }
        }

        // This pass has no alpha check, unlike the fill above.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(style.getColor());
        if (radius != 0) {
            context.drawRoundRect(rectangle, radius, radius, paint);
        }
        else {
            context.drawRect(rectangle, paint);
        }
    }
}
