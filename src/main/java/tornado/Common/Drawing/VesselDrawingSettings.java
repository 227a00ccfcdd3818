/*
 * Mutable implementation of IVesselDrawingSettings that a caller fills through the setters and a
 * vessel drawing strategy then reads through the overridden getters. It holds display flags for
 * course, speed vector, true heading and selection, an int lost-target interval, and four shape
 * styles for vessel, target, selected-target and lost-target drawing. Nothing is checked or
 * derived: each getter returns the last value set, or false, 0 or null if it was never set.
 */
package tornado.Common.Drawing;

import tornado.charts.shapes.IShapeStyle;

public class VesselDrawingSettings implements IVesselDrawingSettings {
    private IShapeStyle targetSelectingStyle;

    @Override
    public boolean isShowCourse() {
        return showCourse;
    }

    public void setShowCourse(boolean showCourse) {
        this.showCourse = showCourse;
    }

    private boolean showCourse;

    @Override
    public boolean isShowVectorSpeed() {
        return showVectorSpeed;
    }

    public void setShowVectorSpeed(boolean showVectorSpeed) {
        this.showVectorSpeed = showVectorSpeed;
    }

    private boolean showVectorSpeed;

    @Override
    public boolean isShowTrueHeading() {
        return showTrueHeading;
    }

    /**
     * Unlike the other setters, this one returns the value it just stored, so the call can be used
     * inside an expression.
     */
    public boolean setShowTrueHeading(boolean showTrueHeading) {
        this.showTrueHeading = showTrueHeading;
        return showTrueHeading;
    }

    private boolean showTrueHeading;

    @Override
    public boolean isSelectedVessel() {
        return selectedVessel;
    }

    public void setSelectedVessel(boolean selectedVessel) {
        this.selectedVessel = selectedVessel;
    }

    private boolean selectedVessel;

    @Override
    public int getTargetLostInterval() {
        return targetLostInterval;
    }

    public void setTargetLostInterval(int targetLostInterval) {
        this.targetLostInterval = targetLostInterval;
    }

    /**
     * Stored as given with no range check, and its unit is not defined here.
     */
    private int targetLostInterval;

    @Override
    public IShapeStyle getTargetStyle() {
        return targetStyle;
    }

    public void setTargetStyle(IShapeStyle targetStyle) {
        this.targetStyle = targetStyle;
    }

    private IShapeStyle targetStyle;

    @Override
    public IShapeStyle getVesselStyle() {
        return vesselStyle;
    }

    public void setVesselStyle(IShapeStyle vesselStyle) {
        this.vesselStyle = vesselStyle;
    }

    private IShapeStyle vesselStyle;

    @Override
    public IShapeStyle getTargetSelectingStyle() {
        return targetSelectingStyle;
    }

    public void setTargetSelectingStyle(IShapeStyle targetSelectingStyle) {
        this.targetSelectingStyle= targetSelectingStyle;
    }

    @Override
    public IShapeStyle getLostTargetStyle() {
        return lostTargetStyle;
    }

    public void setLostTargetStyle(IShapeStyle lostTargetStyle) {
        this.lostTargetStyle = lostTargetStyle;
    }

    private IShapeStyle lostTargetStyle;
}
