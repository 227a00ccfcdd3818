/*
 * A single-method listener for chart clicks that receives the clicked point as an SPOINT.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import tornado.charts.math.SPOINT;

public interface OnChartUserActionListener {
    void onChartClick(SPOINT clickedPoint);
}
