/*
 * Queues file uploads for a background thread and relays each upload's events to every registered
 * listener. upload wraps the file and URL in a task whose event hook loops over the manager's
 * listener list, then enqueues the task. The thread started in the constructor takes tasks from
 * the shared queue in order and runs them. Listeners are read when each event fires, so a listener
 * added after upload still hears that upload's later events.
 */
package tornado.utils.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import tornado.utils.DataRequestor.IRequestEventHook;
import tornado.utils.DataRequestor.IRequestEventListener;

public class UploadManager {

    private static UploadManager instance;

    private final ArrayList<IRequestEventListener> eventListeners = new ArrayList<IRequestEventListener>();
    private final LinkedBlockingQueue<UploadTask> uploadQueue = new LinkedBlockingQueue<UploadTask>();
    /**
     * The thread holds the same queue object that upload adds to, which is how tasks reach it.
     */
    private final UploadThread uploadThread = new UploadThread(this.uploadQueue);

    /**
     * Each construction starts a new worker thread, so every instance has its own worker.
     */
    public UploadManager() {
        this.uploadThread.start();
    }

    /**
     * Creates the shared instance on the first call and attaches a listener that prints to
     * standard error.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
            instance.addEventListener(createConsoleWriter());
        }
        return instance;
    }

    /**
     * Prints success, failure and progress lines to standard error. For example, 40 percent
     * progress on report.pdf prints "Uploading report.pdf: 40%". Start events print nothing.
     */
    protected static IRequestEventListener createConsoleWriter() {
        return new IRequestEventListener() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onSuccess() {
                System.err.println("Upload complete.");
            }

            @Override
            public void onFailure(String message) {
                System.err.println("Upload failure. " + message);
            }

            @Override
            public void onUploadProgress(File file, int percentComplete) {
                System.err.println(String.format("Uploading %s: %d%%", file.getName(), percentComplete));
            }
        };
    }

    public void addEventListener(IRequestEventListener eventListener) {
        this.eventListeners.add(eventListener);
    }

    /**
     * Returns at once. The upload runs later on the worker thread, after any tasks queued before
     * it.
     */
    public void upload(File file, String url) {
        UploadTask task = new UploadTask(file, url, createEventHook());
        uploadQueue.add(task);
    }

    /**
     * Each task gets its own hook, but every hook relays to the same listener list in registration
     * order.
     */
    private IRequestEventHook createEventHook() {
        return new IRequestEventHook() {
            @Override
            public void reportStart(String message) {
                for (IRequestEventListener eventListener : eventListeners) {
                    eventListener.onStart(message);
                }
            }

            @Override
            public void reportSuccess() {
                for (IRequestEventListener eventListener : eventListeners) {
                    eventListener.onSuccess();
                }
            }

            @Override
            public void reportFailure(String error) {
                for (IRequestEventListener eventListener : eventListeners) {
                    eventListener.onFailure(error);
                }
            }

            @Override
            public void reportUploadProgress(File file, int percentComplete) {
                for (IRequestEventListener eventListener : eventListeners) {
                    eventListener.onUploadProgress(file, percentComplete);
                }
            }
        };
    }
}
