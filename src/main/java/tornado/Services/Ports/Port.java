package tornado.Services.Ports;

import tornado.charts.math.GPOINT;

public class Port {
    private int portId;
    private String portName;
    /** Широта в сотых долях секунды */
    public int lat100sec;
    /** Долгота в сотых долях секунды */
    public int lon100sec;
    public Region region;
    public Country country;

    public Port(int portId, String portName, int lat100sec, int lon100sec, Region region, Country country) {
        this.portId = portId;
        this.portName = portName;
        this.lat100sec = lat100sec;
        this.lon100sec = lon100sec;
        this.region = region;
        this.country = country;
    }

    public String getPortName() {
        return portName;
    }

    /** Широта в сотых долях секунды */
    public int getLat100sec() {
        return lat100sec;
    }

    /** Долгота в сотых долях секунды */
    public int getLon100sec() {
        return lon100sec;
    }

    public Region getRegion() {
        return region;
    }

    public Country getCountry() { return country; }

    /** Широта в сотых долях секунды */
    public int getLat100Sec() {
        return lat100sec;
    }

    /** Долгота в сотых долях секунды */
    public int getLon100Sec() {
        return lon100sec;
    }

    public GPOINT getPosition() {
        return new GPOINT(getLat100Sec(), getLon100Sec());
    }

    @Override
    public String toString() {
        return (portName.length() > 25 ? portName.substring(0, 25) + "..." : portName);
    }

    public int getPortId() {
        return portId;
    }
}
