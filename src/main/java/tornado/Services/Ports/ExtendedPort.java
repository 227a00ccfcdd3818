/*
 * Mutable record of one port's detailed attributes, created empty through the no-argument
 * constructor and filled field by field through setters. Descriptive attributes are kept as plain
 * strings, with no parsing. Position is stored as two int values. The depth and tide values are
 * boxed Double, so they can be null.
 */
package tornado.Services.Ports;

public class ExtendedPort {
    private String portName;
    /** Широта в сотых долях секунды */
    private int lat100sec;
    /** Долгота в сотых долях секунды */
    private int lon100sec;
    private String harborSize;
    private String harborType;
    private String shelterType;
    private String repairs;
    private String drydockSize;
    private String railwaySize;
    private String maxSizeVessel;
    private Double channelDepth;
    private Double anchorageDepth;
    private Double cargoPierDepth;
    private Double tideHeight;

    /**
     * Leaves every String and Double field null and both coordinates at 0 until the setters are
     * called.
     */
    public ExtendedPort() {
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public int getLat100sec() {
        return lat100sec;
    }

    /**
     * No range check is made here. A latitude of 90 degrees is 90 × 3600 × 100 = 32,400,000
     * hundredths of a second, and a longitude of 180 degrees is 64,800,000, so both fit
     * comfortably within int range.
     */
    public void setLat100sec(int lat100sec) {
        this.lat100sec = lat100sec;
    }

    public int getLon100sec() {
        return lon100sec;
    }

    public void setLon100sec(int lon100sec) {
        this.lon100sec = lon100sec;
    }

    public String getHarborSize() {
        return harborSize;
    }

    public void setHarborSize(String harborSize) {
        this.harborSize = harborSize;
    }

    public String getHarborType() {
        return harborType;
    }

    public void setHarborType(String harborType) {
        this.harborType = harborType;
    }

    public String getShelterType() {
        return shelterType;
    }

    public void setShelterType(String shelterType) {
        this.shelterType = shelterType;
    }

    public String getRepairs() {
        return repairs;
    }

    public void setRepairs(String repairs) {
        this.repairs = repairs;
    }

    public String getDrydockSize() {
        return drydockSize;
    }

    public void setDrydockSize(String drydockSize) {
        this.drydockSize = drydockSize;
    }

    public String getRailwaySize() {
        return railwaySize;
    }

    public void setRailwaySize(String railwaySize) {
        this.railwaySize = railwaySize;
    }

    public String getMaxSizeVessel() {
        return maxSizeVessel;
    }

    public void setMaxSizeVessel(String maxSizeVessel) {
        this.maxSizeVessel = maxSizeVessel;
    }

    /**
     * May return null, so callers that unbox the result into a double must check it first.
     */
    public Double getChannelDepth() {
        return channelDepth;
    }

    public void setChannelDepth(Double channelDepth) {
        this.channelDepth = channelDepth;
    }

    public Double getAnchorageDepth() {
        return anchorageDepth;
    }

    public void setAnchorageDepth(Double anchorageDepth) {
        this.anchorageDepth = anchorageDepth;
    }

    public Double getCargoPierDepth() {
        return cargoPierDepth;
    }

    public void setCargoPierDepth(Double cargoPierDepth) {
        this.cargoPierDepth = cargoPierDepth;
    }

    /**
     * Same as the other depth getters: the boxed value can be null and must be checked before
     * unboxing.
     */
    public Double getTideHeight() {
        return tideHeight;
    }

    public void setTideHeight(Double tideHeight) {
        this.tideHeight = tideHeight;
    }
}
