/*
 * Lazily created singleton that loads ports, countries and regions through the data source, sorts
 * each list by name, and tells observers when an update starts and finishes. Because the fetch is
 * asynchronous, the getters return null until the first successful load. Once ports are set, later
 * update calls skip the fetch and report completion at once. Extended details are fetched per port
 * and broadcast to all observers, but only when the request succeeds.
 */
package tornado.Services.Ports;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class PortsManager implements IPortsManager {
    private IPortsDataSource dataSource = new PortsDataSource();
    private List<Port> ports;
    private List<Country> countries;
    private List<Region> regions;

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile PortsManager instance;

    private final Vector<IPortsManagerObserver> observerList = new Vector<>();

    /**
     * Runs before anyone can call attach, so the first update's start notification reaches no
     * observers.
     */
    private PortsManager() { update(); }

    @Override
    public void update() {
        notifyUpdateStarted();

        // While the first request is still in flight, ports is still null, so a second call starts
        // another request.
        if (ports == null) {
            dataSource.getPortsInfoAsync(new IAsyncRequestListenerEx<PortsInfo>() {
                @Override
                public void onAsyncRequestCompleted(AsyncCompletedEventArgs<PortsInfo> args) {
                    // On error the lists keep their previous values, which are null on first load,
                    // and observers receive the exception.
                    if (args.getError() != null) {
                        notifyUpdateFinished(args.getError());
                        return;
                    }
                    load(args.getResult());
                    notifyUpdateFinished(null);
                }
            });
        }
        else {
            notifyUpdateFinished(null);
        }
    }

    public static PortsManager getInstance() {
        if (instance == null) {
            synchronized (PortsManager.class) {
                if (instance == null) {
                    instance = new PortsManager();
                }
            }
        }
        return instance;
    }

    public Port findNearest(GPOINT pos) {
        if ((ports != null) && (!ports.isEmpty())) {
            Port minPort = null;
            // Starts at the largest double so the first measured port always replaces it. The
            // strict less-than keeps the earlier, name-sorted port when two distances tie.
            double minDist = Double.MAX_VALUE;
            for (Port current : ports) {
                double dist = CrtAux.rhumbDistance(pos, current.getPosition());
                if (dist < minDist) {
                    minDist = dist;
                    minPort = current;
                }
            }
            return minPort;
        }
        else {
            return null;
        }
    }

    @Override
    public List<Port> getPorts() {
        return ports;
    }

    @Override
    public List<Country> getCountries() {
        return countries;
    }

    @Override
    public List<Region> getRegions() {
        return regions;
    }

    private void load(PortsInfo portsInfo) {
        // The data source's list is sorted in place rather than copied.
        ports = portsInfo.getPorts();
        Collections.sort(ports, new Comparator<Port>() {
            @Override
            public int compare(Port o1, Port o2) {
                // String.compareTo is case-sensitive, so "Zeebrugge" sorts before "aarhus". A null
                // name throws NullPointerException.
                return o1.getPortName().compareTo(o2.getPortName());
            }
        });
        countries = portsInfo.getCountries();
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        regions = portsInfo.getRegions();
        Collections.sort(regions, new Comparator<Region>() {
            @Override
            public int compare(Region o1, Region o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
    }

    private void notifyUpdateFinished(Exception e) {
        // Callbacks run on whatever thread invokes this method, which for loads is the request's
        // completion thread.
        for (IPortsManagerObserver observer : observerList) {
            observer.onPortsUpdateFinished(e);
        }
    }

    private void notifyUpdateStarted() {
        for (IPortsManagerObserver observer : observerList) {
            observer.onPortsUpdateStarted();
        }
    }

    private void notifyExtendedPortInfoReceived(ExtendedPort extendedPort) {
        for(IPortsManagerObserver observer : observerList) {
            observer.onExtendedPortInfoReceived(extendedPort);
        }
    }

    public void requestExtendedPort(Port port) {
        // A null port throws before any request is made.
        dataSource.getExtendedPortAsync(port.getPortId(), new IAsyncRequestListenerEx<ExtendedPort>() {
            @Override
            public void onAsyncRequestCompleted(AsyncCompletedEventArgs<ExtendedPort> args) {
                // Failed requests notify no observer, so callers waiting for details get no
                // callback.
                if (args.getError() == null) {
                    notifyExtendedPortInfoReceived(args.getResult());
                }
            }
        });
    }

    @Override
    public void attach(IPortsManagerObserver observer) {
        observerList.add(observer);
        // Logs the observer count to standard output after each change.
        System.out.format("Port service observer attached. Amount of observers:%d\n", observerList.size());
    }

    @Override
    public void detach(IPortsManagerObserver observer) {
        // Removes only the first matching entry if the same observer was attached more than once.
        observerList.remove(observer);
        System.out.format("Port service observer detached. Amount of observers:%d\n", observerList.size());
    }
}
