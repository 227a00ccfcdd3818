/*
 * Performs synchronous HTTP requests, keeps the response body in the inherited LoadedStream
 * storage, and offers static entry points that run such requests on background threads or, for
 * batches, through one shared executor. A request string is resolved against the SessionInfo base
 * URL when one is set, re-encoded, sent with an optional form body or file upload, and copied into
 * memory. Any exception is caught, logged, reported to an event hook and stored as the last error
 * instead of being thrown. For requests to the session's own host, cookies are merged into
 * SessionInfo before and after the exchange, and a 302 response becomes an error.
 */
package tornado.utils.DataRequestor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ResponseCache;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tornado.utils.CookieTokenizer;
import tornado.utils.StringUtils;
import tornado.utils.cache.LocalImageResponseCache;

/**
 * @brief 	The actual class to do client/server requests.
 * 			It retrieves an InputStream using the request string provided.
 * 			It inherits from the LoadedStream to store the streamed data.
 */
public class DataRequest extends LoadedStream {
	
	/**
	 * One executor shared by all callers of the multiple-request methods; start, cancel, status
	 * and shutdown all go through this instance.
	 */
	private static final MultipleAsyncRequestThreadExecutor MULTIPLE_ASYNC_REQUEST_THREAD_EXECUTOR =
			new MultipleAsyncRequestThreadExecutor();
	
	/**
	 * Defaults to true, so session cookies are added to own-host requests by hand unless a caller
	 * turns this off.
	 */
	private static boolean forceSetCookies = true;
	
	static {
		// Runs once when the class loads, before any request, passing the current default
		// ResponseCache to LocalImageResponseCache.enable.
		initializeResponseCache();
	}
	
	private final String requestString;
	/**
	 * Null after a successful request, otherwise the exception that ended it; getLastErrorMessage
	 * reads it.
	 */
	private Exception lastException;
	private HttpURLConnection urlConnection;

	private DataRequest(String aRequestString) {
		super();
		requestString = aRequestString;
	}
	
	/**
	 * @brief set to \a false to use System.CookieHandler for cookie population 
	 * @param aFlag Flag
	 */
	public static void setForceSetCookies(boolean aFlag) { forceSetCookies = aFlag; }
	
	public static boolean getForceSetCookies() { return forceSetCookies; }
	
	/**
	 * @brief Get an instance of DataRequest.
	 * @return Instance of a Data Request.
	 * @param	aRequestString		String of parameters used for the request.
	 * @see RequestParameters
	 * @see DataRequest
	 */
	public static DataRequest createDataRequest(String aRequestString) {
		return createDataRequest(aRequestString, new RequestParameters());
	}

	/**
	 * @brief Creates an instance of DataRequest.
	 * @return Instance of an inherited DataRequest.
	 * @param	aRequestString		String of parameters used for the request.
	 * @param	aRequestParameters	Pointer to the request parameters.
	 * @see RequestParameters
	 * @see DataRequest
	 */
	public static DataRequest createDataRequest(String aRequestString,
			RequestParameters aRequestParameters) {

		return createDataRequest(aRequestString, aRequestParameters, stubEventHook());

	}
	
	/**
	 * @brief Creates an instance of DataRequest.
	 * @return Instance of an inherited DataRequest.
	 * @param	aRequestString		String of parameters used for the request.
	 * @param	aRequestParameters	Pointer to the request parameters.
	 * @param aEventHook			Event hook instance
	 * @see RequestParameters
	 * @see DataRequest
	 */
	public static DataRequest createDataRequest(String aRequestString,
		RequestParameters aRequestParameters, IRequestEventHook aEventHook) {
		
		// Request failures do not propagate: a DataRequest is returned either way, and callers
		// check getDataSize or getLastErrorMessage.
		DataRequest req = new DataRequest(aRequestString);
		
		try {
			aEventHook.reportStart(aRequestString);
			req.doRequest(aRequestParameters, aEventHook);
			req.setLastException(null);
			aEventHook.reportSuccess();
		} catch (Exception e) {
			handleException(e, req, aEventHook);
			// Stored after handleException runs, so the hook receives the failure message before
			// the exception is recorded.
			req.setLastException(e);
		}
		
		return req;
	}
	
	/**
	 * Creates and starts a new thread that executes the request and reports the result to the listener.
	 * Returns the started thread, or null if it is no longer alive.
	 * @param 	aRequestString			String of parameters used for the request.
	 * @param 	anAsyncRequestListener	Listener.
	 * @param   aSyncObject				Synchronization object
	 */
	public static Object createAsyncDataRequest (String aRequestString, IAsyncRequestListener anAsyncRequestListener,
												 Object aSyncObject) {
		Thread ret = new AsyncRequestThread(aRequestString, anAsyncRequestListener, aSyncObject);
		ret.start();
		// The thread may already have finished by this check, in which case null is returned even
		// though the request has run.
		if (!ret.isAlive()) ret = null;
		return ret;
	}
	
	public static Object createAsyncDataRequestEx(String aRequestString,
			IAsyncRequestListenerEx<InputStream> anAsyncRequestListener) {
		// Uses default parameters and no user state, so no lock is taken around the run.
		return createAsyncDataRequestEx(aRequestString, anAsyncRequestListener,
				new RequestParameters(), null);
	}
	
	public static Object createAsyncDataRequestEx(String aRequestString,
			IAsyncRequestListenerEx<InputStream> anAsyncRequestListener,
			RequestParameters aParameters) {
		return createAsyncDataRequestEx(aRequestString, anAsyncRequestListener, aParameters, null);
	}
	
	public static Object createAsyncDataRequestEx(String aRequestString,
			IAsyncRequestListenerEx<InputStream> anAsyncRequestListener,
			RequestParameters aParameters, Object anUserState) {
		Thread ret = new AsyncRequestThreadEx(aRequestString,
				anAsyncRequestListener, aParameters, anUserState);
		ret.start();
		if (!ret.isAlive()) ret = null;
		return ret;
	}
	
	public static void deInitializeMultipleAsyncDataRequest() {
		MULTIPLE_ASYNC_REQUEST_THREAD_EXECUTOR.deInitialize();
	}
	
	public static void createMultipleAsyncDataRequest(List<String> aRequestStrings,
			IAsyncRequestListenerEx<Map<String, InputStream>> anAsyncRequestListener,
			RequestParameters aParameters) {
		MULTIPLE_ASYNC_REQUEST_THREAD_EXECUTOR.execute(aRequestStrings, anAsyncRequestListener, aParameters);
	}
	
	public static void cancelMultipleAsyncDataRequest() {
		MULTIPLE_ASYNC_REQUEST_THREAD_EXECUTOR.cancel();
	}
	
	public static boolean isMultipleAsyncDataRequestProcessing() {
		return MULTIPLE_ASYNC_REQUEST_THREAD_EXECUTOR.isWorking();
	}

	/**
	 * @brief Getter for the string of parameters used for the request.
	 */
	public String getRequestString () { return requestString; }

	/**
	 * @brief Getter for the size the data received from the server.
	 */
	public int getDataSize() { return DataSize; }
	
	/**
	 * @brief Reads the first int of the received data, or returns -1 if there is none.
	 */
	public int getReturnData() {
		int i = -1;
		// -1 also results when fewer than four bytes are present, because the read exception is
		// swallowed.
		if (getDataSize() != 0) {
			InputStream is = createInputStream(); 
			try { 
				i = BinaryReader.readInt(is); 
			} catch (Exception e) {
				 
			}
		}
		return i;
	}
	
	/**
	 * @brief Returns string with last error on Url requesting.
	 */
	public String getLastErrorMessage() {
		// Uses toString, so the message starts with the exception's class name.
		return lastException == null ? null : lastException.toString(); 
	}
	
	private static void initializeResponseCache() {
		LocalImageResponseCache.enable(ResponseCache.getDefault());
	}
	
	private void setLastException(Exception aLastException) {
		lastException = aLastException;
	}

	private void doRequest(RequestParameters aParameters, IRequestEventHook aEventHook)
			throws IOException, URISyntaxException {
		
		URL url = createUrl(requestString);			
		URI uri = createUri(url);
			
		if (uri != null) {
			// The URI is turned back into a URL because the connection is opened from a URL.
			sendRequest(uri.toURL(), aParameters, aEventHook);
		}
	}
	
	private URL createUrl(String aRequestString) throws URISyntaxException, MalformedURLException {
		// With a base URL, a relative string resolves against it, while a string with its own
		// scheme replaces it.
		return SessionInfo.getBaseUrl() != null
				? new URL(SessionInfo.getBaseUrl(), aRequestString)
				: new URL(aRequestString);
	}
	
	private URI createUri(URL anUrl) throws UnsupportedEncodingException, MalformedURLException, URISyntaxException {
		// The multi-argument URI constructor quotes illegal characters and always quotes '%', so
		// an already escaped "%20" would become "%2520"; the replace turns each "%25" followed by
		// two hex digits back into "%" plus those digits, leaving such sequences escaped once.
		// User info and fragment are dropped.
		return anUrl != null
				? new URI(new URI(anUrl.getProtocol(), null, anUrl.getHost(), anUrl.getPort(), anUrl.getPath(), anUrl.getQuery(), null).toString().replaceAll("%25([0-9A-Fa-f]{2})", "%$1"))
				: null;
	}
	
	private void sendRequest(URL anUrl, RequestParameters aParameters, IRequestEventHook eventHook)
			throws IOException {
		// Own host means the same host name as the session base URL; port and scheme are not
		// compared.
		boolean isRequestToOwnHost = SessionInfo.getBaseUrl() != null && SessionInfo.getBaseUrl().getHost().equals(anUrl.getHost());
		urlConnection = (HttpURLConnection) anUrl.openConnection();
		
		if (isRequestToOwnHost) {
			// Cookies the default CookieHandler holds for the base URL are merged into SessionInfo
			// before sending, so the session map already has them when forceSetCookies adds the
			// Cookie header.
			Map<String, String> cookiesToBeSaved = getCookiesFromCookieHandler();
			SessionInfo.putCookies(cookiesToBeSaved);
			if (forceSetCookies) {
				setCookies(urlConnection, SessionInfo.getCookies());
			}
			// Redirects are not followed for own-host requests, so a 302 reaches the check below
			// instead of being followed.
			urlConnection.setInstanceFollowRedirects(false);
		}
		
		try {
			// Caching is off unless the parameters ask for it; exceptions from these setters or
			// from the parameters are ignored.
			urlConnection.setUseCaches(false);
			if (aParameters.getUseCache()) urlConnection.setUseCaches(aParameters.getUseCache());
		} catch (Exception e) { }
		
		try {
			// the referrer parameter is sent in the User-Agent field
			if (!aParameters.getReferrer().equals(RequestParameters.DEFAULT_REFERRER)) {
				urlConnection.setRequestProperty("User-Agent", aParameters.getReferrer());
			}
		} catch (Exception e) { }
		
		urlConnection.setAllowUserInteraction(true);
		// HttpURLConnection treats a timeout of zero as no timeout.
		urlConnection.setConnectTimeout(aParameters.getConnectTimeout());
		urlConnection.setReadTimeout(aParameters.getReadTimeout());
		
		// An upload takes priority: form data is not sent when a file is set.
		if (aParameters.hasFileToUpload()) {
			uploadFile(urlConnection, aParameters.getFileToUpload(), eventHook);
		} else if (aParameters.getFormData() != null) {
			// form fields go in a POST body, out of the URL
			urlConnection.setDoOutput(true);
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Getting the output stream with doOutput set makes HttpURLConnection send the request
			// as a POST carrying this body.
			OutputStream output = urlConnection.getOutputStream();
			output.write(aParameters.getFormData().getBytes("UTF-8"));
			output.close();
		}
		
		// This call performs the exchange; an HTTP error status makes it throw IOException, which
		// createDataRequest records as the failure.
		InputStream in = urlConnection.getInputStream();
		
		if (isRequestToOwnHost) {
			// Set-Cookie values are saved before the 302 check, so cookies from a redirect
			// response are still kept in the session.
			Map<String, String> cookiesToBeSet = getCookiesFromResponseHeaders();
			SessionInfo.putCookies(cookiesToBeSet);
			
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
				throw new RedirectAttemptException();
			}
		}
		
		try {
			// The stream is closed even when copying fails.
			copyFrom(in);
		} finally {
			in.close();
		}
	}
	
	/**
	 * Asks the default CookieHandler for the headers it would send to the base URL and splits each
	 * header value into name/value pairs. Returns an empty map when no handler is installed; on an
	 * error it prints the trace and returns what it collected so far.
	 */
	private Map<String, String> getCookiesFromCookieHandler() {
		CookieHandler handler = CookieHandler.getDefault();
		Map<String, List<String>> headers = new HashMap<String, List<String>>();
		Map<String, String> cookies = new HashMap<String, String>();
		if (handler != null) {
			try {
				headers = handler.get(SessionInfo.getBaseUrl().toURI(), headers);
				CookieTokenizer ct = new CookieTokenizer();
				for (String key : headers.keySet()) {
					for (String value : headers.get(key)) {
						ct.tokenize(value);
						// Tokens are taken in pairs, the even index as the name and the next one
						// as its value.
						for (int i = 0; i < ct.getNumTokens(); i += 2) {
							cookies.put(ct.tokenAt(i), ct.tokenAt(i + 1));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cookies;
	}
	
	private Map<String, String> getCookiesFromResponseHeaders() {
		Map<String, String> cookies = new HashMap<String, String>();
		if (urlConnection != null) {
			CookieTokenizer ct = new CookieTokenizer();
			for (Map.Entry<String, List<String>> entry : urlConnection.getHeaderFields().entrySet()) {
				// HttpURLConnection lists the status line under a null key, hence the null check.
				if (entry.getKey() != null && entry.getKey().equalsIgnoreCase("Set-Cookie")) {
					for (String value : entry.getValue()) {
						ct.tokenize(value);
						// Only the first token pair of each Set-Cookie header is kept as the
						// cookie's name and value; a later header with the same name overwrites an
						// earlier one.
						cookies.put(ct.tokenAt(0), ct.tokenAt(1));
					}
				}
			}
		}
		return cookies;
	}
	
	/**
	 * Sends all session cookies as one Cookie header: a map of sid=7 and lang=en becomes
	 * "sid=7;lang=en" in map iteration order. Nothing is added for a null or empty map.
	 */
	private static void setCookies(URLConnection anUc, Map<String, String> aCookies) {
		if (aCookies != null && aCookies.size() > 0) {
			List<String> cookieStrings = new ArrayList<String>(aCookies.size());
			for (String cookieName : aCookies.keySet()) {
				cookieStrings.add(String.format("%s=%s", cookieName, aCookies.get(cookieName)));
			}
			anUc.addRequestProperty("Cookie", StringUtils.join(cookieStrings, ";"));
		}
	}
	
	/**
	 * Picks a message by exception type, with the first matching branch winning, prints it and the
	 * stack trace to standard error, and passes the message to the event hook.
	 */
	private static void handleException(Exception anError, DataRequest aRequest,
			IRequestEventHook anEventHook) {
		String requestString = aRequest.getRequestString();
		String errorMessage;
		
		if (anError instanceof MalformedURLException || anError instanceof URISyntaxException) {
			errorMessage = String.format("Can't build URL for request. Request: [%s]\n", requestString);
		} else if (anError instanceof UnsupportedEncodingException) {
			errorMessage = String.format("Can't encode URL for request. Request: [%s]\n", requestString);
		} else if (anError instanceof SocketException) {
			errorMessage = String.format("Can't connect to server. Unknown Host. Request: [%s]\n", requestString);
		} else if (anError instanceof UnknownHostException) {
			errorMessage = String.format("Can't  connect to server. Network connection failed. Request: [%s]\n", requestString);
		} else if (anError instanceof RedirectAttemptException) {
			errorMessage = String.format("Can't get server response. Redirect attempt (302) code received. Request: [%s]\n", requestString);
		} else {
			errorMessage = String.format("Can't receive data. Request: [%s]\n", requestString);
		}
		
		System.err.print(errorMessage);
		anError.printStackTrace();
		anEventHook.reportFailure(errorMessage);
	}
	
	/**
	 * Sends the file as a multipart/form-data request body, reporting upload progress to the event hook.
	 */
	private void uploadFile(URLConnection anUc, File aFileToUpload, IRequestEventHook anEventHook)
			throws IOException {
		// The boundary is the current time in hexadecimal and separates the single file part of
		// the body.
		String boundary =  Long.toHexString(System.currentTimeMillis());
		String CRLF = "\r\n";
		PrintWriter writer = null;
		
		anUc.setDoOutput(true);
		anUc.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary); 
		
		try {
			OutputStream output = anUc.getOutputStream();
			// Auto-flush on this writer does not cover append, so the part headers are flushed
			// explicitly before raw file bytes go to the same output stream.
			writer = new PrintWriter(new OutputStreamWriter(output), true);
		    
			writer.append("--" + boundary).append(CRLF);
		    writer.append("Content-Disposition: form-data; name=\"binaryFile\"; filename=\"" +
		            aFileToUpload.getName() + "\"").append(CRLF);
		    writer.append("Content-Type: application/octet-stream").append(CRLF);
		    writer.append("Content-Transfer-Encoding: binary").append(CRLF);
		    writer.append(CRLF).flush();
		    
		    InputStream input = new FileInputStream(aFileToUpload);
		    long byteSent = 0;
		    int lastReportedProgress = 0;
		    int currentProgress;
		    
	        try {
	            byte[] buffer = new byte[1024 * 10]; // buffer size is 10 KB
	            int length;
	            // Progress starts at 0 and is reported only when the integer percentage changes: a
	            // 25,000-byte file read in 10,240-byte chunks reports 0, 40, 81 and 100.
	            anEventHook.reportUploadProgress(aFileToUpload, 0);
	            
	            while ((length = input.read(buffer)) > 0) {
	                output.write(buffer, 0, length);
	                byteSent += length;
	                currentProgress = (int) (100 * byteSent / aFileToUpload.length());
	                if (currentProgress != lastReportedProgress) {
	                	anEventHook.reportUploadProgress(aFileToUpload, currentProgress);
	                	lastReportedProgress = currentProgress;
	                }
	            }
	            output.flush();
	        } finally {
	            try {
	                input.close();
	            } catch (IOException logOrIgnore) { }
	        }
		    
		    // The CRLF after the file bytes ends the part, and the boundary with a trailing "--"
		    // ends the body; closing the writer also closes the connection's output stream.
		    writer.append(CRLF).flush();
		    writer.append("--" + boundary + "--").append(CRLF);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
	
	/**
	 * A hook that ignores every event, used by the overloads that take no hook.
	 */
	private static IRequestEventHook stubEventHook() {
		return new IRequestEventHook() {
			public void reportStart(String anUrl) { }
			public void reportSuccess() { }
			public void reportFailure(String anErrorMessage) { }
			public void reportUploadProgress(File aFile, int aProgress) { }
		};
	}
}
