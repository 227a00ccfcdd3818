/*
 * Turns the chart library's shape requests into Canvas-drawing shapes by passing the arguments on
 * to the matching constructor. All text shapes share the static monospace typeface and 14-unit
 * size. Requests for tooltips, images and nine-patch images return null, so callers receive no
 * shape for them.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Canvas;
import android.graphics.Typeface;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IDynamicDrawableShape;
import tornado.charts.shapes.IShapeFactoryImplementator;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.IAbstractImage;

public class CAndroidShapeFactory implements IShapeFactoryImplementator<Canvas> {

    /**
     * Shared by every text shape this factory creates; both are passed on to the text shape, which
     * uses them to measure and draw.
     */
    private static Typeface typeface = Typeface.MONOSPACE;
    private static float textSize = 14;

    public final IDrawableShape<Canvas> createLine(SPOINT spFrom, SPOINT spTo, IShapeStyle style) {
        // Only the x and y of each point are passed on.
        return new CAndroidLineShape(spFrom.x, spFrom.y, spTo.x, spTo.y, style);
    }

    public IDrawableShape<Canvas> createPolygon(Vector<SPOINT> pointList, IShapeStyle style, double rotation, double anchorX, double anchorY) {
        return new CAndroidPolygonShape(pointList,style, rotation, anchorX, anchorY);
    }

    public IDrawableShape<Canvas> createPolyline(Vector<SPOINT> pointList, IShapeStyle style, double rotation, double anchorX, double anchorY) {
        return new CAndroidPolylineShape(pointList, style, rotation, anchorX, anchorY);
    }

    public final IDrawableShape<Canvas> createRectangle(int x, int y, int w, int h, int r, EPin pin, IShapeStyle style) {
        return new CAndroidRectangleShape(x, y, w, h, r, pin, style);
    }

    public final IDrawableShape<Canvas> createArc(int x, int y, int r, int startAngle, int endAngle, IShapeStyle style) {
        // The extra argument is passed as 0 for every arc built here.
        return new CAndroidArcShape(x, y, r, startAngle, endAngle, 0, style);
    }

    public final IDrawableShape<Canvas> createSymbol(IAbstractImage image, int x, int y, EPin pin, IShapeStyle style) {
        return new CAndroidSymbolShape(image, x, y, pin, style);
    }

    public IDynamicDrawableShape<Canvas> createText(int x, int y, String text, EPin pin, double angle, IShapeStyle style) {
        // The angle argument is not passed on; the text shape hands 0 as the rotation to its base
        // class.
        return new CAndroidTextShape(x, y, pin, text, style, typeface, textSize);
    }

    @Override
    public IDrawableShape<Canvas> createToolTip(int x, int y, Vector<String> outs, IShapeStyle foregroundStyle, IShapeStyle backgroundStyle) {
        // Null is returned no matter what is passed in.
        return null;
    }

    @Override
    public IDrawableShape<Canvas> createImage(IAbstractImage image, int x, int y, EPin pin, double angle) {
        return null;
    }

    @Override
    public IDrawableShape<Canvas> createImage(IAbstractImage image, int x, int y, EPin pin) {
        return null;
    }

    @Override
    public IDrawableShape<Canvas> createNinePatchImage(IAbstractImage image, int x, int y, int width, int height, float targetAngle, EPin pin, IShapeStyle shapeStyle) {
        return null;
    }
}
