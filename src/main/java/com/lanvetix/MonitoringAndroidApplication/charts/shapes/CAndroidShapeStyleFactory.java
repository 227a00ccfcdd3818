/*
 * Builds Android shape styles through a chain of overloads. Each overload fills in one default and
 * hands off to the next, until the widest one creates the private style object. Omitted values
 * default to a black foreground, an opaque white background and a stroke width of 1. Colours are
 * ARGB ints as used by android.graphics.Color.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Color;

import tornado.charts.shapes.EStrokeStyle;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.IShapeStyleFactoryImplementator;

public class CAndroidShapeStyleFactory implements IShapeStyleFactoryImplementator {

    public IShapeStyle createStyle() {
        return createStyle(Color.BLACK);
    }

    public IShapeStyle createStyle(int color) {
        return createStyle(color, Color.WHITE);
    }

    public IShapeStyle createStyle(int color, int backgroundColor) {
        return createStyle(color, backgroundColor, 1);
    }

    public IShapeStyle createStyle(int color, int backgroundColor, int strokeWidth) {
        return new CAndroidShapeStyle(color, backgroundColor, strokeWidth);
    }

    /**
     * This is the style object that the factory returns; it has no setters, so its getters always
     * return the constructor values.
     */
    private class CAndroidShapeStyle implements IShapeStyle {
        public CAndroidShapeStyle(int color, int backgroundColor, int strokeWidth) {
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.strokeWidth = strokeWidth;
        }

        private EStrokeStyle strokeStyle;
        private int color;
        private int backgroundColor;
        private int strokeWidth;

        public int getColor() {
            return color;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public EStrokeStyle getStrokeStyle() {
            return strokeStyle;
        }
    }

}
