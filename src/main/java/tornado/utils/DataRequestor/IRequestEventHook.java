/*
 * Callbacks that report a request's start, success, failure and per-file upload percentage.
 */
package tornado.utils.DataRequestor;

import java.io.File;

public interface IRequestEventHook {
	void reportStart(String aRequestString);
	void reportSuccess();
	void reportFailure(String aFailMessage);
	void reportUploadProgress(File aFile, int aPercentCompleted);
}
