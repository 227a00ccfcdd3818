/*
 * Holds the outcome of an asynchronous request: a result or an exception, plus a cancellation flag
 * and caller state. The shorter constructors fill the other fields with null or false through the
 * full one. Reading the result rethrows a stored failure, so check getError first to handle errors
 * without catching.
 */
package tornado.utils.DataRequestor;

public class AsyncCompletedEventArgs<TResult> {
	private Exception error;
	private boolean isCancelled;
	private Object userState;
	private TResult result;
	
	public AsyncCompletedEventArgs(TResult aResult) {
		this (null, false, null, aResult);
	}
	
	public AsyncCompletedEventArgs(TResult aResult, Object aUserState) {
		this (null, false, aUserState, aResult);
	}
	
	public AsyncCompletedEventArgs(Exception anError) {
		this (anError, false, null, null);
	}
	
	public AsyncCompletedEventArgs(Exception anError, Object aUserState) {
		this (anError, false, aUserState, null);
	}
	
	/**
	 * This is the only constructor that can set the cancelled flag; all others pass false.
	 */
	public AsyncCompletedEventArgs(Exception anError, boolean aIsCancelled, Object aUserState, TResult aResult) {
		error = anError;
		isCancelled = aIsCancelled;
		userState = aUserState;
		result = aResult;
	}
	
	public TResult getResult() {
		raiseExceptionIfNecessary();
		return result;
	}
	
	public boolean isCancelled() {
		return isCancelled;
	}
	
	public Object getUserState() {
		return userState;
	}
	
	public Exception getError() {
		return error;
	}
	
	/**
	 * The error is checked first, so arguments that are both failed and cancelled report failure.
	 */
	protected void raiseExceptionIfNecessary() {
		if (error != null) {
			throw new AsyncOperationException("Async operation failed", error);
		} else if (isCancelled) {
			throw new AsyncOperationException("Async operation has been cancelled", error);
		}
	}
}
