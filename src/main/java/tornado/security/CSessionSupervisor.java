/*
 * Keeps at most one CSessionThread for the listener. start creates one only if none exists, and
 * stop calls its stop and clears the reference. Both hold a private lock, so concurrent calls
 * cannot create two threads.
 */
package tornado.security;

public class CSessionSupervisor
{
	public CSessionSupervisor(ISessionSupervisorListener listener)
	{
		this.listener = listener;
		sessionThreadLockedObject = new Object();
	}

	public void start()
	{
		synchronized (sessionThreadLockedObject) 
		{
			if (sessionThread == null)
			{
				sessionThread = new CSessionThread(listener);
				System.out.print("session thread started\n");
			}
		}
	}

	public void stop()
	{
		synchronized (sessionThreadLockedObject) 
		{
			if (sessionThread != null)
			{
				sessionThread.stop();
				sessionThread = null;
				System.out.print("session thread stopped\n");
			}
		}
	}

	private CSessionThread sessionThread;
	private final ISessionSupervisorListener listener;
	private final Object sessionThreadLockedObject;
}
