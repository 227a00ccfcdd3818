/*
 * Requests a URL as a stream and converts it into a typed result for the caller's listener. Stream
 * failures and processing exceptions both reach the listener as error arguments. Each stage is
 * logged to standard output with a timestamp, the request name and the URL.
 */
package tornado.utils.DataRequestor;

import java.io.InputStream;
import java.util.Date;

public class DataRequestEx {
	public static <TResult> void executeTypedAsyncRequest(final String url,
			final String requestName,
			final IStreamProcessor<TResult> processor,
			final IAsyncRequestListenerEx<TResult> listener) {
		System.out.println(new Date().toString() + " Request started: " + requestName +
				" [" + url + "]");
		// The adapter listener turns stream arguments into TResult arguments once the stream
		// arrives.
		DataRequest.createAsyncDataRequestEx(url,
				new IAsyncRequestListenerEx<InputStream>() {
			public void onAsyncRequestCompleted(AsyncCompletedEventArgs<InputStream> args) {
				if (args.getError() != null) {
					System.out.println(new Date().toString() +
							" Request failed: " + requestName +
							" [" + url + "]");
					listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<TResult>(args.getError()));
				} else {
					try {
						// If processing throws, the catch below sends the exception as an error
						// result instead of rethrowing it.
						TResult result = processor.process(args.getResult());
						listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<TResult>(result));
						System.out.println(new Date().toString() +
								" Request completed: " + requestName +
								" [" + url + "]");
					} catch (Exception e) {
						System.out.println(new Date().toString() +
								" Request failed: " + requestName +
								" [" + url + "]");
						listener.onAsyncRequestCompleted(new AsyncCompletedEventArgs<TResult>(e));
					}
				}
			}
		});
	}
}
