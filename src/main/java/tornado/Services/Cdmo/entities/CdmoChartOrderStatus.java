/*
 * Pairs a chart name with an ordered flag and the chart's bound, all fixed at construction;
 * CdmoPaysReport keeps a list of these.
 */
package tornado.Services.Cdmo.entities;

import tornado.Services.Common.Entities.ChartBound;

public class CdmoChartOrderStatus {

    private String name;

    private boolean ordered;

    private ChartBound chartBound;

    public CdmoChartOrderStatus(String name, boolean ordered, ChartBound chartBound) {
        this.name = name;
        this.ordered = ordered;
        this.chartBound = chartBound;
    }

    public String getName() {
        return name;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public ChartBound getChartBound() {
        return chartBound;
    }
}
