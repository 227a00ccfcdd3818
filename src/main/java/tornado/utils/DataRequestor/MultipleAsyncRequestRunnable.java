/*
 * Drains a URL queue shared with the other runnables of the same batch, fetching each URL and
 * keeping one InputStream per URL, then reports once to the listener. Polling is synchronized on
 * the queue itself, so several of these runnables can split one queue without taking the same URL
 * twice. The listener gets either the collected map or the exception, tagged with requestId so
 * stale reports can be told apart.
 */
package tornado.utils.DataRequestor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class MultipleAsyncRequestRunnable implements Runnable
{
    private final Queue<String> urlQueue;
    private final IAsyncRequestListenerEx<Map<String, InputStream>> listener;
    private final Integer requestId;
    private RequestParameters parameters;
    /**
     * Written only by the thread running this object, so a plain HashMap is enough; the listener
     * merges it afterwards.
     */
    private Map<String, InputStream> requestResults = new HashMap<String, InputStream>();
    public MultipleAsyncRequestRunnable(Queue<String> urlQueue, Integer requestId, IAsyncRequestListenerEx<Map<String, InputStream>> listener, RequestParameters parameters)
    {
        this.urlQueue = urlQueue;
        this.listener = listener;
        this.requestId = requestId;
        this.parameters = parameters;
    }

    public void run() {
        String url;
        try
        {
            while(true)
            {
                synchronized (this.urlQueue)
                {
                    url = this.urlQueue.poll();
                }

                if( url == null )
                {
                    break;
                }
                issueRequest(url);
            }
            this.listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<Map<String, InputStream>>(this.requestResults, this.requestId));
        } catch (Exception ex) {
            this.listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<Map<String, InputStream>>(ex, this.requestId));
        }
    }

    private void issueRequest(String urlString)
    {
        // A try count of zero or less falls back to the default, so getTryCount() returning 0
        // gives 3 attempts.
        int tryCount = RequestParameters.DEFAULT_TRY_COUNT;
        String lastErrorMessage = "Request failed";
        if(parameters.getTryCount() > 0){
            tryCount = parameters.getTryCount();
        }
        for(int i = 0; i < tryCount; i++){
            DataRequest dataRequest = DataRequest.createDataRequest(urlString, parameters);
            // A size of zero counts as a failed attempt; each retry builds a fresh DataRequest and
            // keeps only the latest error message.
            if( dataRequest.getDataSize() != 0)
            {
                this.requestResults.put(urlString, dataRequest.createInputStream());
                return;
            }
            else
            {
                lastErrorMessage = dataRequest.getLastErrorMessage();
            }
        }
        // After every attempt fails, either the whole runnable fails or the URL is stored with a
        // null stream so the caller still sees its key.
        if(parameters.getFailOnError()){
            throw new RuntimeException(lastErrorMessage);
        }else{
            this.requestResults.put(urlString, null);
        }
    }
}
