/*
 * Callback that receives the finished outcome of a request, typed by TResult.
 */
package tornado.utils.DataRequestor;

public interface IAsyncRequestListenerEx<TResult> {
	public void onAsyncRequestCompleted(AsyncCompletedEventArgs<TResult> args);
}
