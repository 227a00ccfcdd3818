/*
 * Installs itself as the JVM-wide ResponseCache and stores the bodies of HTTP GET responses whose
 * content type contains "image/" as files in a temp-directory folder, one file per URI hash. A
 * static block creates the folder and starts the maintenance thread, and marks the cache usable
 * only if the folder can be read and written. Until then every get and put is passed to the
 * wrapped default cache, or returns null if there is none. Each local put counts toward a batch of
 * 500, and a full batch wakes the maintenance worker.
 */
package tornado.utils.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class LocalImageResponseCache extends ResponseCache {
    private static final File CACHE_DIR = new File(System.getProperty("java.io.tmpdir") + File.separator + "fvo_cache");
    private static final int FILES_CACHED_PER_MAINTENANCE_CYCLE = 500;

    /**
     * Cache that receives every get or put the local cache does not serve; may be null, in which
     * case those calls return null.
     */
    private static ResponseCache defaultCache;

    private static LocalImageResponseCache instance = new LocalImageResponseCache();
    private static int filesCachedSinceLastMaintenance = 0;
    /**
     * Set only after the directory checks pass and the maintenance thread has started; while
     * false, no local files are read or written.
     */
    private static boolean isCacheInitialized = false;
    private static LocalImageResponseCacheMaintenance maintenance;

    static {
        // A failure here is printed and leaves the cache uninitialized rather than failing class
        // loading.
        try {
            // mkdir's result is not checked; the canWrite/canRead test below decides whether the
            // directory is used.
            if(!CACHE_DIR.exists()) {
                CACHE_DIR.mkdir();
            }
            if(CACHE_DIR.canWrite() && CACHE_DIR.canRead()) {
                maintenance = new LocalImageResponseCacheMaintenance(CACHE_DIR);
                maintenance.start();
                isCacheInitialized = true;
            }
        } catch (Exception ex) {
            System.err.println("LocalImageResponseCache exception: " + ex.getMessage());
        }
    }
    
    /**
     * Stores the given cache (null allowed) as the fallback and registers the singleton as the JVM
     * default, so connections that use caching call get and put here.
     */
    public static void enable(ResponseCache defaultCache) {
        LocalImageResponseCache.defaultCache = defaultCache;
        ResponseCache.setDefault(instance);
    }
    private LocalImageResponseCache() {}

    /**
     * Names the file by the URI hash with the sign dropped, e.g. a hash of -123 gives file "123";
     * equal URIs map to the same file.
     */
    public static File getLocalFile(URI remoteUri) {
        int code = remoteUri.hashCode();
        if(code < 0) {
            code = -code;
        }
        String fileName = Integer.toString(code);
        return new File(CACHE_DIR, fileName);
    }

    @Override
    public CacheResponse get(URI uri, String requestMethod, Map<String, List<String>> requestHeaders) throws IOException {
        if(isCacheInitialized) {
            File localFile = getLocalFile(uri);
            // A hit needs only that the file exists; no age or header checks are made.
            if(localFile.exists()) {
                return new LocalCacheResponse(localFile, requestHeaders);
            }
        }
        return defaultCache != null ? defaultCache.get(uri, requestMethod, requestHeaders) : null;
    }

    @Override
    public CacheRequest put(URI uri, URLConnection conn) throws IOException {
        CacheRequest request;
        // Only GET responses over HttpURLConnection with an image content type are stored locally;
        // everything else goes to the default cache.
        if(isCacheInitialized && isHttpGetRequest(conn) && isImageRequest(conn)) {
            File localFile = getLocalFile(uri);
            checkIfMaintenanceNeeded();
            request = new LocalCacheRequest(localFile);
        } else {
            request = defaultCache != null ? defaultCache.put(uri, conn) : null;
        }
        return request;
    }

    private boolean isImageRequest(URLConnection conn) {
        return conn.getContentType() != null && conn.getContentType().contains("image/");
    }

    private boolean isHttpGetRequest(URLConnection conn) {
        return (conn instanceof HttpURLConnection) && ((HttpURLConnection)conn).getRequestMethod().equals("GET");
    }

    /**
     * Called once per local put; with a limit of 500, the 500th, 1000th and later multiples wake
     * the worker and reset the count to zero.
     */
    private void checkIfMaintenanceNeeded() {
        filesCachedSinceLastMaintenance++;
        if(filesCachedSinceLastMaintenance >= FILES_CACHED_PER_MAINTENANCE_CYCLE) {
            maintenance.wakeUp();
            filesCachedSinceLastMaintenance = 0;
        }
    }

    private class LocalCacheResponse extends CacheResponse {
        private final Map<String, List<String>> headers;
        private FileInputStream fileInputStream;

        /**
         * If the file cannot be opened, the exception is swallowed, the stream stays null and
         * getBody returns null.
         */
        private LocalCacheResponse(File localFile, Map<String, List<String>> requestHeaders) {
            try {
                fileInputStream = new FileInputStream(localFile);
            } catch (Exception ignored) { }
            // The request headers are handed back as this response's headers.
            this.headers = requestHeaders;
        }

        @Override
        public Map<String, List<String>> getHeaders() throws IOException {
            return headers;
        }

        @Override
        public InputStream getBody() throws IOException {
            return fileInputStream;
        }
    }

    private class LocalCacheRequest extends CacheRequest {
        private final File localFile;
        private FileOutputStream fileOutputStream;

        private LocalCacheRequest(File localFile) {
            this.localFile = localFile;
            try {
                // Opening the stream creates or truncates the file at once, so get reports a hit
                // for this URI even before the body is fully written.
                fileOutputStream = new FileOutputStream(localFile);
            } catch (Exception ignored) { }
        }

        @Override
        public OutputStream getBody() throws IOException {
            return fileOutputStream;
        }

        @Override
        public void abort() {
            try {
                fileOutputStream.close();
                localFile.delete();
            } catch (IOException ignored) { }
        }
    }
}
