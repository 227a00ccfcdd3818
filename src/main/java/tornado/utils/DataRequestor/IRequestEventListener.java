/*
 * Callbacks that a listener receives when a request starts, succeeds, fails or reports upload
 * progress.
 */
package tornado.utils.DataRequestor;

import java.io.File;

public interface IRequestEventListener {
    void onStart(String message);
    void onSuccess();
    void onFailure(String message);
    void onUploadProgress(File file, int percentComplete);
}
