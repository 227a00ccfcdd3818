package tornado.utils.DataRequestor;

/**
 * @brief 	Listener for asynchronous requests.
 * 			Its methods are called from the requesting thread, not from the caller's thread.
 */
public interface IAsyncRequestListener {

	public void OnRequestReady(DataRequest aRequest, Object aCallbackObject);
	/**
	 * Receives the last attempt after all retries returned no data, or after an interrupt.
	 */
	public void OnRequestFailed (DataRequest aRequest, Object aCallbackObject);
	
}
