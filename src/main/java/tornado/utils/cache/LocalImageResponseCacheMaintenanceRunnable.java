/*
 * Keeps a local image cache directory within age, size and file-count limits from a background
 * thread. After an initial 30-second wait, run repeats a maintenance pass every 30 minutes, and
 * wakeUp can end either wait early. Each pass first deletes entries older than seven days, then
 * trims by total size, then by count; the last two trims delete the oldest entries first.
 */
package tornado.utils.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class LocalImageResponseCacheMaintenanceRunnable implements Runnable {
    private static final int FIRST_RUN_MAINTENANCE_TIMEOUT = 30000;
    private static final int MAINTENANCE_TIMEOUT = 30 * 60 * 1000;

    private static final int MAX_FILES_AGE = 7 * 24 * 60 * 60 * 1000;
    private static final int MAX_CACHE_SIZE_IN_BYTES = 200 * 1024 * 1024;
    private static final int MAX_FILES_COUNT = 10000;

    private FileByDateComparator fileByDateComparator = new FileByDateComparator();
    private File cacheDir;

    public LocalImageResponseCacheMaintenanceRunnable(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    @Override
    public synchronized void run() {
        try {
            // wait releases this object's monitor, so wakeUp can enter and call notify to end the
            // wait early. An interrupt during any wait ends the loop for good.
            wait(FIRST_RUN_MAINTENANCE_TIMEOUT);
            while(true){
                try {
                    System.out.println("LocalImageResponseCache maintenance started");
                    doCacheMaintenance();
                    System.out.println("LocalImageResponseCache maintenance finished");
                } catch (Exception ex) {
                    System.err.println("LocalImageResponseCache maintenance error: " + ex.getMessage());
                }
                wait(MAINTENANCE_TIMEOUT);
            }
        } catch (InterruptedException e) {
            System.err.println("LocalImageResponseCache maintenance thread was interrupted");
        }
    }

    public synchronized void wakeUp() {
        try{
            notify();
        } catch (Exception ignored) {
            System.err.println(ignored.getMessage());
        }
    }

    private void doCacheMaintenance() {
        deleteOldFiles();
        shrinkToMaxCacheSize();
        shrinkToMaxCacheFilesCount();
    }

    private void deleteOldFiles() {
        File[] files = cacheDir.listFiles();
        for(File f : files) {
            // Removes entries last modified more than 604,800,000 ms (seven days) before the
            // current time.
            if(f.lastModified() + MAX_FILES_AGE < new Date().getTime()) {
                f.delete();
            }
        }
    }

    private void shrinkToMaxCacheSize() {
        double cacheDirSizeInBytes = getDirSizeInBytes(cacheDir);
        if(cacheDirSizeInBytes >= MAX_CACHE_SIZE_IN_BYTES) {
            // Trims the cache to 70% of the limit, not just under it. For example, 230,686,720
            // bytes gives 230,686,720 − 146,800,640 = 83,886,080 bytes to free.
            double spaceToBeErased = cacheDirSizeInBytes - (MAX_CACHE_SIZE_IN_BYTES * 0.7);
            File[] files = cacheDir.listFiles();
            Arrays.sort(files, fileByDateComparator);
            int i = 0;
            while(spaceToBeErased > 0) {
                long length = files[i].length();
                // Only a successful delete counts toward the freed space. The loop stops early if
                // it runs out of entries.
                if(files[i].delete()) {
                    spaceToBeErased -= length;
                }
                if(files.length > i + 1) {
                    i++;
                } else {
                    break;
                }

            }
        }
    }

    private void shrinkToMaxCacheFilesCount() {
        File[] files = cacheDir.listFiles();
        if(files.length > MAX_FILES_COUNT) {
            Arrays.sort(files, fileByDateComparator);
            // Keeps the newest 10,000 entries; for example, 10,250 entries means the oldest 250
            // are deleted.
            for(int i = 0; i<files.length - MAX_FILES_COUNT; i++) {
                files[i].delete();
            }
        }
    }

    private double getDirSizeInBytes(File dir)   {
        long size = 0;
        if(dir.isFile()) {
            size = dir.length();
        } else {
            File[] subFiles = dir.listFiles();
            for(File file : subFiles) {
                if(file.isFile()) {
                    size += file.length();
                }
                else {
                    // Adds subdirectory contents recursively, though the trims above delete only
                    // top-level entries.
                    size = (long) (size + getDirSizeInBytes(file));
                }
            }
        }
        return size;
    }

    private class FileByDateComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            long diff = o1.lastModified() - o2.lastModified();
            // Returns the sign of the difference rather than casting the long to int, which could
            // overflow; this sorts files oldest first.
            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
        }
    }
}
