/*
 * Owns one named thread that runs the maintenance runnable for the cache directory; start launches
 * it, and wakeUp passes a wake-up signal to that runnable.
 */
package tornado.utils.cache;

import java.io.File;

public class LocalImageResponseCacheMaintenance {
    Thread thread;
    LocalImageResponseCacheMaintenanceRunnable runnable;

    public LocalImageResponseCacheMaintenance(File cacheDir) {
        runnable = new LocalImageResponseCacheMaintenanceRunnable(cacheDir);
        thread = new Thread(runnable, "FVO-LocalImageResponseCache-Maintenance");
    }

    public void start() {
        thread.start();
    }

    public void wakeUp() {
        runnable.wakeUp();
    }
}
