/*
 * Contract for a ports registry that exposes port, country and region lists, an update trigger and
 * observer registration.
 */
package tornado.Services.Ports;

import java.util.List;

public interface IPortsManager {
    public void attach(IPortsManagerObserver observer);
    public void detach(IPortsManagerObserver observer);

    public List<Port> getPorts();
    public List<Country> getCountries();
    public List<Region> getRegions();

    public void update();
}
