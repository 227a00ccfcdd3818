/*
 * Carries the three lists produced by one ports response. The same list references are stored and
 * returned, so PortsManager's in-place sorting also reorders them here.
 */
package tornado.Services.Ports;

import java.util.List;

public class PortsInfo {
    private List<Port> ports;
    private List<Country> countries;
    private List<Region> regions;

    public PortsInfo(List<Port> ports, List<Country> countries, List<Region> regions) {
        this.ports = ports;
        this.countries = countries;
        this.regions = regions;
    }

    public List<Port> getPorts() {
        return ports;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<Region> getRegions() {
        return regions;
    }
}
