/*
 * Closed variant of the polyline shape: it reuses the parent's drawing and path building and
 * appends a segment back to the first vertex.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.graphics.Path;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IShapeStyle;

public class CAndroidPolygonShape extends CAndroidPolylineShape {
    public CAndroidPolygonShape(Vector<SPOINT> pointList, IShapeStyle style, double rotation, double anchorX, double anchorY) {
        super(pointList, style, rotation, anchorX, anchorY);
    }

    protected Path createPath() {

        Path p = super.createPath();
        // Returning to vertex 0 closes the outline, so the stroked border has no gap.
        p.lineTo(this.xPoints[0], this.yPoints[0]);

        return p;
    }

}
