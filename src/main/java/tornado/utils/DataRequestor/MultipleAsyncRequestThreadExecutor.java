/*
 * Runs a batch of URL fetches on a bounded thread pool and merges the per-thread results into one
 * map for a single caller. execute resets the shared state, copies the URLs into one queue and
 * starts up to the configured number of MultipleAsyncRequestRunnable tasks that all poll it. Each
 * task calls back into onAsyncRequestCompleted, which counts finished tasks and fires the caller's
 * listener when the count reaches zero. Mutable batch state is guarded by this object's monitor,
 * and a request id bumped per batch lets callbacks from a cancelled or older batch be ignored.
 */
package tornado.utils.DataRequestor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultipleAsyncRequestThreadExecutor implements IAsyncRequestListenerEx<Map<String, InputStream>>
{
    private static final int MAX_THREADS_COUNT = 20;
    private ExecutorService executorService;

    // -1 means no batch is running
    private int executingTasksCount = -1;
    private Integer currentRequestId = 0;
    private IAsyncRequestListenerEx<Map<String,InputStream>> requestListener;
    private Map<String, InputStream> results;
    private RequestParameters requestParameters;

    public synchronized boolean isWorking(){
        return this.executingTasksCount != -1;
    }

	private final ThreadFactory namedThreadFactory = new NamedThreadFactory();
    private void initializeExecutorIfNeeded(){
        if( this.executorService == null
         || this.executorService.isTerminated()
         || this.executorService.isShutdown() ){
            // With no core threads and a SynchronousQueue, each task is handed straight to an idle
            // or new thread, up to MAX_THREADS_COUNT, and idle threads end after 60 seconds.
            this.executorService =  new ThreadPoolExecutor(0, MAX_THREADS_COUNT,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    namedThreadFactory);
        }
    }

	private class NamedThreadFactory implements ThreadFactory {
		private int counter = 0;

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, "FVO-MultipleAsyncRequest-" + (++counter));
		}
	}

    public void deInitialize(){
        if( this.executorService != null ){
            this.executorService.shutdownNow();
        }
    }

    public synchronized void execute(List<String> urlStrings, IAsyncRequestListenerEx<Map<String, InputStream>> requestListener, RequestParameters requestParameters) {

        this.requestListener = requestListener;
        this.results = new HashMap<String, InputStream>(urlStrings.size());
        this.requestParameters = requestParameters;

        initializeExecutorIfNeeded();

        // Counting happens while this method holds the monitor, so a fast task cannot report back
        // and reach zero before all tasks are counted.
        this.executingTasksCount = 0;
        nextRequestId();
        // Example: a threads count of 5 with 3 URLs starts 3 tasks; an empty list starts none and
        // completes below.
        int threadsToStart = Math.min(getThreadsCount(), urlStrings.size());
        Queue<String> urlQueue = new LinkedList<String>(urlStrings);
        for(int i = 0; i < threadsToStart; i++)
        {
            this.executingTasksCount++;
            this.executorService.execute(new MultipleAsyncRequestRunnable(urlQueue, this.currentRequestId, this, requestParameters));
        }
        if (this.executingTasksCount == 0) {
            // nothing to request: the batch is complete at once
            this.executingTasksCount = -1;
            this.requestListener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<Map<String, InputStream>>(results));
        }
    }
    private void nextRequestId() {
        // Wraps to 0 after Integer.MAX_VALUE instead of overflowing to a negative id.
        if(this.currentRequestId != Integer.MAX_VALUE){
            this.currentRequestId++;
        }else{
            this.currentRequestId = 0;
        }
    }

    /**
     * Marking the batch stopped makes later callbacks from the old tasks return early; shutdownNow
     * interrupts them and a fresh pool is built for the next execute.
     */
    public synchronized void cancel(){
        this.executingTasksCount = -1;
        deInitialize();
        initializeExecutorIfNeeded();
    }

    private int getThreadsCount(){
        int threadCount = this.requestParameters.getThreadsCount();
        // Clamps to the range 1 to MAX_THREADS_COUNT: 0 or -2 gives 1, 25 gives 20, 5 stays 5.
        if (threadCount <= 0 || threadCount >= MAX_THREADS_COUNT) {
            if(threadCount >= MAX_THREADS_COUNT){
                threadCount = MAX_THREADS_COUNT;
            }else{
                threadCount = 1;
            }
        }
        return threadCount;
    }

    @Override
    public synchronized void onAsyncRequestCompleted(AsyncCompletedEventArgs<Map<String, InputStream>> asyncCompletedEventArgs) {
        // Drops callbacks when no batch is running or when the id does not match the current
        // batch.
        if(!isWorking() || !this.currentRequestId.equals(asyncCompletedEventArgs.getUserState())) {
            return;
        }
        try
        {
            results.putAll(asyncCompletedEventArgs.getResult());
            this.executingTasksCount--;
            if(this.executingTasksCount == 0)
            {
                this.executingTasksCount = -1;
                this.requestListener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<Map<String, InputStream>>(results));
            }
        }
        catch(Exception e)
        {
            // If reading or merging a task's result throws, the batch ends here and that task's
            // own event args go to the caller unchanged; later callbacks then fail the isWorking
            // check.
            this.executingTasksCount = -1;
            this.requestListener.onAsyncRequestCompleted(asyncCompletedEventArgs);
        }
    }
}
