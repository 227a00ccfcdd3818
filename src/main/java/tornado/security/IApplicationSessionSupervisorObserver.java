/*
 * Callback through which a supervisor reports that the login session was lost.
 */
package tornado.security;

public interface IApplicationSessionSupervisorObserver
{
	void onSessionLost();
}
