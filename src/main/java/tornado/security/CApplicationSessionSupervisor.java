/*
 * Starts and stops a single background session-checking thread and passes its failure reports on
 * to the registered observers. start and stop are guarded by a private lock, so at most one thread
 * exists at a time, and a second start is ignored until stop clears the reference. The thread
 * calls back onSessionFailed, which forwards the report to every attached observer as
 * onSessionLost.
 */
package tornado.security;

import java.util.Vector;

public class CApplicationSessionSupervisor implements IApplicationSessionThreadObserver
{
	public CApplicationSessionSupervisor()
	{
		observerList = new Vector<IApplicationSessionSupervisorObserver>();
		sessionThreadLockedObject = new Object();
	}

	public void attach(IApplicationSessionSupervisorObserver observer)
	{
		observerList.add(observer);
		System.out.format("Session supervisor observer attached. Amount of observers:%d\n", observerList.size());
	}

	public void detach(IApplicationSessionSupervisorObserver observer)
	{
		observerList.remove(observer);
		System.out.format("Session supervisor observer detached. Amount of observers:%d\n", observerList.size());
	}
	
	public void start()
	{
		synchronized (sessionThreadLockedObject) 
		{
			if (sessionThread == null)
			{
				sessionThread = new CApplicationSessionThread(this);
				System.out.print("Session thread started\n");
			}
		}
	}

	public void stop()
	{
		synchronized (sessionThreadLockedObject) 
		{
			if (sessionThread != null)
			{
				// Tells the thread to finish before dropping the reference; this call only signals
				// the thread, so stop returns without waiting for it to exit.
				sessionThread.stop();
				sessionThread = null;
				System.out.print("Session thread stopped\n");
			}
		}
	}
	
	public boolean isRunning()
	{
		boolean result;
		synchronized (sessionThreadLockedObject) 
		{
			result = sessionThread != null;
		}

		return result;
	}	
	
	@Override
	public void onSessionFailed() 
	{
		for (IApplicationSessionSupervisorObserver observer : observerList) 
			observer.onSessionLost();
	}
	
	private CApplicationSessionThread sessionThread;
	private Vector<IApplicationSessionSupervisorObserver> observerList;
	private final Object sessionThreadLockedObject;
}
