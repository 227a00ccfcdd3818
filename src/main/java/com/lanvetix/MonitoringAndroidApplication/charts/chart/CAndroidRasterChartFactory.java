/*
 * Creates Android raster charts: each single-image request returns a new CAndroidRasterChart, and
 * tile chart requests return null.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import tornado.charts.chart.IRasterChartFactory;
import tornado.charts.chart.IRasterSingleImageChart;
import tornado.charts.chart.IRasterTileChart;

public class CAndroidRasterChartFactory implements IRasterChartFactory {
    @Override
    public IRasterSingleImageChart createRasterSingleImageChart() {
        return new CAndroidRasterChart();
    }

    @Override
    public IRasterTileChart createRasterTileChart() {
        return null;
    }
}
