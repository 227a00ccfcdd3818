/*
 * Asynchronous source contract. Callers pass a typed listener that later receives the full ports
 * bundle or one port's details.
 */
package tornado.Services.Ports;

import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public interface IPortsDataSource {
    public void getPortsInfoAsync(IAsyncRequestListenerEx<PortsInfo> listener);
    public void getExtendedPortAsync(int portId, IAsyncRequestListenerEx<ExtendedPort> listener);
}
