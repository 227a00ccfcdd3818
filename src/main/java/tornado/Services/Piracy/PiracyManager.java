/*
 * Singleton that requests piracy data from a fixed relative service path with no query parameters.
 * It decodes the reply with a new PiracyStreamProcessor per call and passes the result to the
 * caller's listener.
 */
package tornado.Services.Piracy;

import tornado.utils.DataRequestor.DataRequestEx;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class PiracyManager implements IPiracyManager{
    private static volatile PiracyManager instance = new PiracyManager();

    private PiracyManager(){

    }

    public static PiracyManager getInstance(){
        return instance;
    }

    @Override
    public void getIncidentsAsync(IAsyncRequestListenerEx<PiracyServiceResponse> requestListener) {
        DataRequestEx.executeTypedAsyncRequest("Services/Piracy/PiracyInfo.ashx", "Get piracy", new PiracyStreamProcessor(), requestListener);
    }
}
