/*
 * Carries one piracy incident report, covering its identifiers, type and area, the vessel
 * involved, the time and position, a description and its source, and exposes time and position
 * through IPositionData. Every field is a plain value set through a setter with no checks, so text
 * fields stay null and coordinates stay 0 until they are assigned. Latitude and longitude are kept
 * in degrees and are scaled by CrtAux.GEO_1_DEG only inside the IPositionData getters, while
 * course and speed are reported as absent with 0 as a placeholder.
 */
package tornado.Services.Piracy;

import java.util.Date;

import tornado.Common.Entities.IPositionData;
import tornado.charts.math.CrtAux;

public class PiracyIncident implements IPositionData {
    private String incidentNumber;
    private String name;
    /**
     * utcTime and timeString are set independently of each other, and nothing here keeps them
     * consistent.
     */
    private Date utcTime;
    private String timeString;
    private String incidentType;
    private String area;
    /**
     * lat and lon are held in degrees; for example, lat 12.5 becomes 12.5 times GEO_1_DEG in
     * getLat100Sec.
     */
    private double lat;
    private double lon;
    private String vesselName;
    private String flagNation;
    private String vesselType;
    private String description;
    private String source;
    private String territoryLocation;

    public String getIncidentNumber() {
        return incidentNumber;
    }

    public void setIncidentNumber(String incidentNumber) {
        this.incidentNumber = incidentNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(Date utcTime) {
        this.utcTime = utcTime;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public String getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getFlagNation() {
        return flagNation;
    }

    public void setFlagNation(String flagNation) {
        this.flagNation = flagNation;
    }

    public String getVesselType() {
        return vesselType;
    }

    public void setVesselType(String vesselType) {
        this.vesselType = vesselType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTerritoryLocation() {
        return territoryLocation;
    }

    public void setTerritoryLocation(String territoryLocation) {
        this.territoryLocation = territoryLocation;
    }

    @Override
    public int getPosDateTime() {
        // Epoch milliseconds are divided by 1000 and truncated to int seconds, so
        // 1,500,000,000,999 ms gives 1,500,000,000. A NullPointerException is thrown if utcTime is
        // null.
        return (int) (utcTime.getTime() / 1000);
    }

    @Override
    public double getLat100Sec() {
        return lat*CrtAux.GEO_1_DEG;
    }

    @Override
    public double getLon100Sec() {
        return lon*CrtAux.GEO_1_DEG;
    }

    @Override
    public boolean hasCog() {
        return false;
    }

    @Override
    public double getCog() {
        return 0;
    }

    @Override
    public boolean hasSog() {
        return false;
    }

    @Override
    public double getSog() {
        return 0;
    }
}
