/*
 * Unchecked wrapper, thrown when a failed or cancelled result is read.
 */
package tornado.utils.DataRequestor;

public class AsyncOperationException extends RuntimeException {
	public AsyncOperationException(String aMessage, Exception aCauseException) {
		super(aMessage, aCauseException);
	}
}
