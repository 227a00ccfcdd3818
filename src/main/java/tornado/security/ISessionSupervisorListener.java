/*
 * Callback given to CSessionSupervisor, which passes it to each CSessionThread it creates.
 */
package tornado.security;

public interface ISessionSupervisorListener
{
	void onFailed();
}
