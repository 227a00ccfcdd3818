/*
 * Handles the response to an approve-order request; doProcess reads no bytes and returns null, so
 * the result carries no data.
 */
package tornado.Services.Cdmo.processors;

import java.io.InputStream;

import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class ApproveOrderProcessor extends ErrorCheckingStreamProcessor<Void> {
    @Override
    protected Void doProcess(InputStream stream) throws Exception {
        return null;
    }
}
