/*
 * Runs one blocking DataRequest on its own thread, retrying while the response holds no data, and
 * reports the outcome to an optional IAsyncRequestListener. When a callback object is given, the
 * whole attempt, listener calls included, runs while holding that object's monitor, so threads
 * sharing one object run one after another.
 */
package tornado.utils.DataRequestor;

/*=============================================================================
			class AsyncRequestThread
=============================================================================*/
class AsyncRequestThread extends Thread {
	private static final int MAX_COUNTER = 3;
	private static final int SLEEP_TIMEOUT = 5000;

	private final IAsyncRequestListener asyncRequestListener;
	private final String urlString;
	private final Object callbackObject;

	AsyncRequestThread(String anUrlString, IAsyncRequestListener aListener, Object aCallbackObject) {
		super();
		asyncRequestListener = aListener;
		urlString = anUrlString;
		callbackObject = aCallbackObject;
		this.setName("FVO-AsyncRequest");
	}

	@Override
	public void run() {
		if (callbackObject != null) {
			// The monitor stays held across retries and sleeps, so another thread locking the same
			// object can wait for the full retry span.
			synchronized(callbackObject) {
				runInternal();
			}
		} else runInternal();
	}
	
	private void runInternal() {
		int counter;
		DataRequest dr = null;
		try {
			counter = MAX_COUNTER;
			// Up to three attempts, five seconds apart: empty results at 0 s, 5 s and 10 s lead to
			// OnRequestFailed with the third request. The loop only ends by break or return.
			do {
				dr = DataRequest.createDataRequest(urlString);
				if (dr.getDataSize() != 0) break;
				counter--;
				if (counter <= 0) {
					if (asyncRequestListener != null) {
						asyncRequestListener.OnRequestFailed(dr, callbackObject);
					}
					return;
				}
				sleep(SLEEP_TIMEOUT);
			} while (counter > 0);
			if (asyncRequestListener != null) {
				asyncRequestListener.OnRequestReady(dr, callbackObject);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			if (asyncRequestListener != null) {
				asyncRequestListener.OnRequestFailed(dr, callbackObject);
			}
		}
	}
}
