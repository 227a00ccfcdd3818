/*
 * Mutable bag of figures describing one trip, filled only through setters. Nothing in this class
 * computes or cross-checks one value from another, so each figure holds exactly what was last set.
 */
package tornado.Services.Wave.Model;

import java.util.List;

import tornado.Common.Entities.IVessel;

public class WaveTripSummary {

    private String name;
    /**
     * Stores the list reference given to the setter, and the getter returns that same list.
     */
    private List<WaveSensorAttributeDescription> attributes;
    /**
     * An int, so an unset count reads as 0 rather than null.
     */
    private int messagesCount;
    /**
     * The numeric figures are boxed Doubles, so each reads as null until its setter is called.
     * Callers must allow for this when formatting or doing arithmetic, because unboxing a null
     * throws.
     */
    private Double averageSTW;
    private Double averageSOG;
    private Double totalDistance;
    private Double cargo;
    private Double totalHFO;
    private Double totalMDO;
    private Double EEOI;
    /**
     * The vessel reference is stored and returned unchanged and may be null until set.
     */
    private IVessel vessel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public List<WaveSensorAttributeDescription> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<WaveSensorAttributeDescription> attributes) {
        this.attributes = attributes;
    }

    public Double getAverageSTW() {
        return averageSTW;
    }

    public void setAverageSTW(Double averageSTW) {
        this.averageSTW = averageSTW;
    }

    public Double getAverageSOG() {
        return averageSOG;
    }

    public void setAverageSOG(Double averageSOG) {
        this.averageSOG = averageSOG;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Double getCargo() {
        return cargo;
    }

    public void setCargo(Double cargo) {
        this.cargo = cargo;
    }

    public Double getTotalHFO() {
        return totalHFO;
    }

    public void setTotalHFO(Double totalHFO) {
        this.totalHFO = totalHFO;
    }

    public Double getTotalMDO() {
        return totalMDO;
    }

    public void setTotalMDO(Double totalMDO) {
        this.totalMDO = totalMDO;
    }

    public Double getEEOI() {
        return EEOI;
    }

    public void setEEOI(Double EEOI) {
        this.EEOI = EEOI;
    }

    public IVessel getVessel() {
        return vessel;
    }

    public void setVessel(IVessel vessel) {
        this.vessel = vessel;
    }
}
