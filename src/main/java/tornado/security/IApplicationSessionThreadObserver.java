/*
 * Package-private callback a session thread uses to report repeated renewal failures.
 */
package tornado.security;

interface IApplicationSessionThreadObserver
{
	void onSessionFailed();
}
