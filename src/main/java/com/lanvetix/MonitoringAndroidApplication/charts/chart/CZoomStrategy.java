/*
 * Tracks where two fingers were when a pinch began and where they are now, and turns the change in
 * their spread into a zoom ratio. updateTwoPointersDown must come first, since it sets oldDist.
 * The move and pointer-up updates then refresh newDist. calculateZoom returns newDist / oldDist.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.util.Log;

class CZoomStrategy {
    private float touchX1;
    private float touchY1;
    private float touchX2;
    private float touchY2;

    private float deTouchX1;
    private float deTouchY1;
    private float deTouchX2;
    private float deTouchY2;

    /**
     * Spacings under one pixel are ignored and the previous distance kept, so two nearly
     * coincident points cannot replace a distance with a near-zero value.
     */
    private float Min_Distance = 1f;

    private float oldDist;
    private float newDist;

    /**
     * For example, 100 pixels apart at the start and 150 now gives 1.5. This is float division, so
     * an oldDist of 0 yields Infinity or NaN rather than throwing, and a newDist never set leaves
     * the ratio at 0.
     */
    public float calculateZoom() {
        float oldDist = getOldDist();
        float newDist = getNewDist();
        float coef = newDist / oldDist;
        Log.d("ChartPanel:ZOOM", String.format("coef= %f OLD_DIST=%f NEW_DIST=%f N_X1=%f N_Y1=%f N_X2=%f N_Y2=%f",
                coef, oldDist, newDist, deTouchX1, deTouchY1, deTouchX2, deTouchY2));
        return coef;
    }

    float getOldDist() {
        return oldDist;
    }

    float getNewDist() {
        return newDist;
    }


    /**
     * Fixes the starting positions and derives oldDist from them; later calls never change these.
     */
    void updateTwoPointersDown(float touchX1, float touchY1, float touchX2, float touchY2) {
        this.touchX1 = touchX1;
        this.touchY1 = touchY1;
        this.touchX2 = touchX2;
        this.touchY2 = touchY2;
        updateOldDistance();
    }

    void updateTwoPointersMove(float deTouchX1, float deTouchY1, float deTouchX2, float deTouchY2) {
        this.deTouchX1 = deTouchX1;
        this.deTouchY1 = deTouchY1;
        this.deTouchX2 = deTouchX2;
        this.deTouchY2 = deTouchY2;
        updateNewDistance();
    }

    /**
     * Replaces only one endpoint, so the other keeps its last moved position when the distance is
     * recomputed.
     */
    void updateFirstPointerUp(float deTouchX1 , float deTouchY1) {
        this.deTouchX1 = deTouchX1;
        this.deTouchY1 = deTouchY1;
        updateNewDistance();
    }


    void updateSecondPointerUp(float deTouchX2, float deTouchY2) {
        this.deTouchX2 = deTouchX2;
        this.deTouchY2 = deTouchY2;
        updateNewDistance();
    }


    /**
     * Distance between two points on the display
     * @param x1 first point x coordinate
     * @param y1 first point y coordinate
     * @param x2 second point x coordinate
     * @param y2 second point y coordinate
     * @return distance between two points
     */
    private float spacing(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * If the two starting points are, say, 0.5 pixels apart, oldDist keeps its earlier value.
     */
    private void updateOldDistance() {
        float d = spacing(touchX1, touchY1, touchX2, touchY2);
        if(d >= Min_Distance) {
            oldDist = d;
        }
    }

    private void updateNewDistance() {
        float d = spacing(deTouchX1, deTouchY1, deTouchX2, deTouchY2);
        if(d >= Min_Distance) {
            newDist = d;
        }
    }

}
