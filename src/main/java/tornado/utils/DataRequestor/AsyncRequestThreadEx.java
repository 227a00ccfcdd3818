/*
 * Performs one DataRequest with caller-supplied RequestParameters on a separate thread, retrying
 * empty responses, and delivers exactly one onAsyncRequestCompleted event carrying either an
 * InputStream over the loaded data or an Exception. A non-null user state object is passed back in
 * the event and is also the lock held around the whole run, listener call included.
 */
package tornado.utils.DataRequestor;

import java.io.InputStream;

class AsyncRequestThreadEx extends Thread {
	private static final int MAX_COUNTER = 3;
	private static final int SLEEP_TIMEOUT = 5000;

	private final IAsyncRequestListenerEx<InputStream> asyncRequestListener;
	private final String urlString;
	private final RequestParameters parameters;
	private final Object userState;
	
	AsyncRequestThreadEx(String anUrlString, IAsyncRequestListenerEx<InputStream> aListener,
			RequestParameters aParameters, Object anUserState) {
		super();
		asyncRequestListener = aListener;
		urlString = anUrlString;
		parameters = aParameters;
		userState = anUserState;
		this.setName("FVO-AsyncRequest");
	}
	
	@Override
	public void run() {
		if (userState != null) {
			synchronized(userState) {
				runInternal();
			}
		} else runInternal();
	}
	
	private void runInternal() {
		int counter = MAX_COUNTER;
		// The parameters' try count can only lower the limit of three, and parameters must be
		// non-null here. A count of zero or less still makes one attempt, because the check comes
		// after the first request.
		if (parameters.getTryCount() < MAX_COUNTER) {
			counter = parameters.getTryCount();
		}
		
		try {
			DataRequest dr;
			do {
				dr = DataRequest.createDataRequest(urlString, parameters);
				if (dr.getDataSize() != 0) break;
				counter--;
				if (counter <= 0) {
					if (asyncRequestListener != null) {
						// The exception wraps the last request's error message, which is null if
						// that request stored no exception.
						asyncRequestListener.onAsyncRequestCompleted(
								new AsyncCompletedEventArgs<InputStream>(
										new Exception(dr.getLastErrorMessage()), userState));
					}
					return;
				}
				sleep(SLEEP_TIMEOUT);
			} while (true);
			if (asyncRequestListener != null) {
				asyncRequestListener.onAsyncRequestCompleted(
						new AsyncCompletedEventArgs<InputStream>(dr.createInputStream(), userState));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			if (asyncRequestListener != null) {
				asyncRequestListener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<InputStream>(e, userState));
			}
		}
	}
}
