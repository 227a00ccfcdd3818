/*
 * Report record for one order, holding its id, use date, report date, delay in days and price,
 * plus a list of per-chart order statuses. It implements IHasDate through the use date, so it can
 * pass through date-based code alongside CdmoPaysTrackPoint.
 */
package tornado.Services.Cdmo.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CdmoPaysReport implements IHasDate {

    /**
     * Starts empty and getChartList hands out this same list, so entries are added through the
     * returned reference after construction.
     */
    private List<CdmoChartOrderStatus> chartList = new ArrayList<CdmoChartOrderStatus>();
    private Integer orderId;
    private Date useDate;
    private Date reportDate;
    private int delayInDays;
    private Double orderPrice;

    public CdmoPaysReport(
            Integer orderId,
            Date useDate,
            Date reportDate,
            int delayInDays,
            Double orderPrice
    ) {
        this.orderId = orderId;
        this.useDate = useDate;
        this.reportDate = reportDate;
        this.delayInDays = delayInDays;
        this.orderPrice = orderPrice;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Date getUseDate() {
        return useDate;
    }

    public Date getReportDate() {
        return reportDate;
    }

    public int getDelayInDays() {
        return delayInDays;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public List<CdmoChartOrderStatus> getChartList() {
        return chartList;
    }

    @Override
    public Date getDate() {
        // The report date plays no part here; date-based handling sees only the use date.
        return getUseDate();
    }
}
