/*
 * Contract for fetching piracy incidents asynchronously through a typed listener.
 */
package tornado.Services.Piracy;

import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public interface IPiracyManager {
    void getIncidentsAsync(IAsyncRequestListenerEx<PiracyServiceResponse> requestListener);
}
