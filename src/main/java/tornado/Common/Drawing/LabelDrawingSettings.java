/*
 * Mutable holder of two shape styles, one for label text and one for the label itself. Nothing is
 * checked, and each style stays null until its setter is called.
 */
package tornado.Common.Drawing;

import tornado.charts.shapes.IShapeStyle;

public class LabelDrawingSettings {
    private IShapeStyle labelTextStyle;

    public IShapeStyle getLabelTextStyle() {
        return labelTextStyle;
    }

    public void setLabelTextStyle(IShapeStyle labelTextStyle) {
        this.labelTextStyle = labelTextStyle;
    }

    public IShapeStyle getLabelStyle() {
        return labelStyle;
    }

    public void setLabelStyle(IShapeStyle labelStyle) {
        this.labelStyle = labelStyle;
    }

    private IShapeStyle labelStyle;
}
