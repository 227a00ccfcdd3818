/*
 * Draws the vertex list held by the base class on an Android Canvas, rotated about an anchor
 * point. draw installs a rotation matrix and builds the path through createPath, which subclasses
 * may override. It fills the path with the background colour and strokes it with the foreground
 * colour, each only when that colour's alpha byte is non-zero, then puts the previous canvas
 * matrix back.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.CBasePolygonShape;

public class CAndroidPolylineShape extends CBasePolygonShape implements IDrawableShape<Canvas> {

    public CAndroidPolylineShape(Vector<SPOINT> pointList, IShapeStyle style, double rotation, double anchorX, double anchorY) {
        super(pointList, style, rotation, anchorX, anchorY);
    }

    public void draw(Canvas context) {

        // Also required because createPath reads index 0, which does not exist when there are no
        // vertices.
        if(this.length == 0) {
            return;
        }

        // Saved so the step at the end can restore it; setMatrix replaces the whole canvas matrix
        // rather than combining with it.
        Matrix prevTransform = context.getMatrix();
        Matrix transform = new Matrix();
        transform.preRotate((float)rotation, (float)anchorX, (float)anchorY);
        context.setMatrix(transform);

        Path  path = createPath();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Selects the alpha byte: 0x00FF0000 is skipped, while 0x80FF0000 is drawn half
        // transparent.
        final int backgroundColorMask = 0xff000000;

        int color = style.getBackgroundColor();
        if ((color & backgroundColorMask) != 0) {
            // A new Paint uses the fill style by default, so this pass fills the path.
            paint.setColor(style.getBackgroundColor());
            context.drawPath(path, paint);
        }
        color = style.getColor();
        if ((color & backgroundColorMask) != 0) {
            paint.setColor(style.getColor());
            paint.setStyle(Paint.Style.STROKE);
            context.drawPath(path, paint);
        }
        context.setMatrix(prevTransform);
    }

    protected Path createPath() {

        Path p = new Path();
        // The loop starts at 0 too, so the first lineTo is a zero-length segment to the start
        // point.
        p.moveTo(this.xPoints[0], this.yPoints[0]);

        for (int i = 0; i < this.length; i++) {
            p.lineTo(this.xPoints[i], this.yPoints[i]);
        }
        return p;
    }

}
