/*
 * Holds the settings for one batch of requests, each field starting at its matching DEFAULT_
 * constant. The executor reads threadsCount to size the batch, the runnable reads tryCount and
 * failOnError for each URL, and the whole object is passed to DataRequest.createDataRequest on
 * every attempt. One instance is shared by all threads of a batch and its fields are not
 * synchronized, so changing it mid-batch can leave threads seeing different values.
 */
package tornado.utils.DataRequestor;

import java.io.File;

public class RequestParameters
{
    public static final boolean DEFAULT_FAIL_ON_ERROR = true;
    public static final int DEFAULT_THREADS_COUNT = 1;
    public static final int DEFAULT_TRY_COUNT = 3;
    public static final int DEFAULT_READ_TIMEOUT = 30000;
    public static final int DEFAULT_CONNECT_TIMEOUT = 30000;
    public static final String DEFAULT_REFERRER = null;
    public static final boolean DEFAULT_USE_CACHE = false;

    private File fileToUpload;
    private String formData;

    private boolean useCache = DEFAULT_USE_CACHE;
    private String referrer = DEFAULT_REFERRER;
    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private int readTimeout = DEFAULT_READ_TIMEOUT;
    /**
     * Values of zero or less are replaced by DEFAULT_TRY_COUNT when used, not when set.
     */
    private int tryCount = DEFAULT_TRY_COUNT;
    /**
     * Not checked here; the executor clamps it to between 1 and 20 when a batch starts.
     */
    private int threadsCount = DEFAULT_THREADS_COUNT;
    /**
     * When true, a URL that fails every attempt fails its whole task; when false it maps to a null
     * stream.
     */
    private boolean failOnError = DEFAULT_FAIL_ON_ERROR;
    
    public void setUseCache(boolean useCache){ this.useCache = useCache; }
    public boolean getUseCache(){ return useCache; }

    public void setReferrer(String referrer){ this.referrer = referrer; }
    public String getReferrer(){ return referrer; }

    public int getConnectTimeout(){ return connectTimeout; }
    public void setConnectTimeout(int connectTimeout){ this.connectTimeout = connectTimeout; }

    public int getReadTimeout(){ return readTimeout; }
    public void setReadTimeout(int readTimeout){ this.readTimeout = readTimeout; }

    public int getTryCount(){ return tryCount; }
    public void setTryCount(int tryCount){ this.tryCount = tryCount; }

    public int getThreadsCount(){ return threadsCount; }

    public void setThreadsCount(int threadsCount){ this.threadsCount = threadsCount; }

    public boolean getFailOnError(){ return failOnError; }

    public void setFailOnError(boolean failOnError){ this.failOnError = failOnError; }

    public File getFileToUpload() { return fileToUpload; }
    public void setFileToUpload(File file) { this.fileToUpload = file; }

    /**
     * A file counts as present whenever the reference is non-null.
     */
    public boolean hasFileToUpload() { return fileToUpload != null; }

    public String getFormData() { return formData; }
    public void setFormData(String formData) { this.formData = formData; }
}
