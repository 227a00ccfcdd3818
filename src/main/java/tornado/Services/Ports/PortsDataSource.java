/*
 * Implements the data source by issuing typed asynchronous requests to relative service paths.
 * Each request is paired with a new processor that turns the response into the listener's result
 * type.
 */
package tornado.Services.Ports;

import tornado.utils.DataRequestor.DataRequestEx;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class PortsDataSource implements IPortsDataSource {
    @Override
    public void getPortsInfoAsync(IAsyncRequestListenerEx<PortsInfo> listener) {
        DataRequestEx.executeTypedAsyncRequest("Services/Ports/GetPorts.ashx", "Get ports",
                new PortsStreamProcessor(), listener);
    }

    @Override
    public void getExtendedPortAsync(int portId, IAsyncRequestListenerEx<ExtendedPort> listener) {
        // The id is formatted with %d, so port 42 requests GetExtendedPort.ashx?portId=42.
        DataRequestEx.executeTypedAsyncRequest(String.format("Services/Ports/GetExtendedPort.ashx?portId=%d", portId),
                "Get extended port", new ExtendedPortProcessor(), listener);
    }
}
