/*
 * Worker thread that takes upload tasks from the shared queue and runs them one at a time until it
 * is interrupted.
 */
package tornado.utils.UploadManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class UploadThread extends Thread {

    private final LinkedBlockingQueue<UploadTask> uploadQueue;

    public UploadThread(LinkedBlockingQueue<UploadTask> uploadQueue) {
        this.uploadQueue = uploadQueue;
        setName("FVO-UploadThread");
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                // Waits up to five seconds for a task. A null result just loops back to check the
                // interrupt flag.
                UploadTask nextTask = uploadQueue.poll(5, TimeUnit.SECONDS);
                if (nextTask != null) {
                    nextTask.process();
                }
            }
        } catch (InterruptedException e) {
            // The interrupt status is cleared when poll throws, so it is set again before the
            // thread ends.
            interrupt();
        }
    }
}
