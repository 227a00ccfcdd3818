/*
 * Read-only display options and styles that a vessel drawing strategy consults.
 * AbstractVesselDrawingStrategy reads the target and selecting styles.
 */
package tornado.Common.Drawing;

import tornado.charts.shapes.IShapeStyle;

public interface IVesselDrawingSettings {

    boolean isShowVectorSpeed();

    boolean isShowCourse();

    boolean isShowTrueHeading();

    boolean isSelectedVessel();

    IShapeStyle getTargetSelectingStyle();

    IShapeStyle getTargetStyle();

    IShapeStyle getLostTargetStyle();

    int getTargetLostInterval();

    IShapeStyle getVesselStyle();
}
