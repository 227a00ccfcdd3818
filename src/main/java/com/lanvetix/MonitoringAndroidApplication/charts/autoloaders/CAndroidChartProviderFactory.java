/*
 * Maps a chart type string to a Belrinix chart provider. Only "TRS" and "DCW" are supported,
 * matched case-sensitively. Any other type prints an error to standard error and returns null.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.autoloaders;

import tornado.charts.autoloaders.IChartProvider;
import tornado.charts.autoloaders.IChartProviderFactory;
import tornado.charts.autoloaders.belrinix.BelrinixChartProvider;
import tornado.charts.autoloaders.belrinix.BelrinixDCWChartProvider;
import tornado.charts.autoloaders.belrinix.BelrinixTRSChartProvider;

public class CAndroidChartProviderFactory implements IChartProviderFactory {
    @Override
    public IChartProvider create(String chartType) {
        BelrinixChartProvider result = null;

        // equals is called on chartType, so a null type throws NullPointerException.
        if (chartType.equals("TRS"))
            result = new BelrinixTRSChartProvider();
        else if (chartType.equals("DCW"))
            result = new BelrinixDCWChartProvider();
        else
            System.err.format("Chart format <%s> is not supported.\r\n", chartType);

        return result;
    }
}
