/*
 * Mutable bean describing one operation in an order: reference number, operation name and type,
 * value, chart name, price and position in its package. It is filled either by the full
 * constructor or by the no-argument constructor followed by setters.
 */
package tornado.Services.Cdmo.entities;

import tornado.Services.Common.Entities.ChartBound;

public class CdmoOrderOperation {

    /**
     * Neither constructor sets this field, so it stays null until setChartBound is called.
     */
    private ChartBound chartBound;

    private String refNumber;
    private String operationName;
    private String value;
    private String operationType;
    private String chartName;
    /**
     * Stored as a double with no rounding, so sums of prices carry binary floating-point error.
     */
    private double price;
    /**
     * Position of this operation within its package as the caller gives it; no range is checked
     * here.
     */
    private int indexInPackage;

    /**
     * Leaves the strings and chartBound null and leaves price and indexInPackage at zero until the
     * setters run.
     */
    public CdmoOrderOperation() { }

    public CdmoOrderOperation(
            String refNumber,
            String operationName,
            String value,
            String operationType,
            String chartName,
            double price,
            int indexInPackage) {
        this.refNumber = refNumber;
        this.operationName = operationName;
        this.value = value;
        this.operationType = operationType;
        this.chartName = chartName;
        this.price = price;
        this.indexInPackage = indexInPackage;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public int getIndexInPackage() {
        return indexInPackage;
    }

    public void setIndexInPackage(int indexInPackage) {
        this.indexInPackage = indexInPackage;
    }

    public ChartBound getChartBound() {
        return chartBound;
    }

    public void setChartBound(ChartBound chartBound) {
        this.chartBound = chartBound;
    }
}
