/*
 * Holds one pending upload: the file, the target URL and the hook that reports its events. process
 * builds request parameters naming the file, then passes them with the URL and hook to
 * DataRequest.createDataRequest.
 */
package tornado.utils.UploadManager;

import java.io.File;

import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.IRequestEventHook;
import tornado.utils.DataRequestor.RequestParameters;

class UploadTask {
    private final File file;
    private final String url;
    private final IRequestEventHook eventHook;

    public UploadTask(File file, String url, IRequestEventHook eventHook) {
        this.file = file;
        this.url = url;
        this.eventHook = eventHook;
    }

    public void process() {
        final RequestParameters params = new RequestParameters();
        params.setFileToUpload(file);
        DataRequest.createDataRequest(url, params, eventHook);
    }
}
