/*
 * Handles the response to a cancel-order request; doProcess reads no bytes and returns null, so
 * the result carries no data.
 */
package tornado.Services.Cdmo.processors;

import java.io.InputStream;

import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class CancelOrderProcessor extends ErrorCheckingStreamProcessor<Void> {
    @Override
    protected Void doProcess(InputStream stream) throws Exception {
        return null;
    }
}
