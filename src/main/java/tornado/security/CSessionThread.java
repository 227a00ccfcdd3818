/*
 * Runs a background thread that polls the session check and tells the listener when it fails. It
 * tries up to six times, ten seconds apart, until one check returns 0, then waits a minute before
 * polling again. stop sets a flag and notifies the shared lock to cut the wait short.
 */
package tornado.security;

import tornado.security.Services.Auth.AuthServices;

class CSessionThread implements Runnable {
	CSessionThread(ISessionSupervisorListener listener) {
		this.listener = listener;
		stopping = false;
		thread = new Thread(this, "FVO-Session");
		eventObject = new Object();

		thread.start();
	}

	@Override
	public void run() 
	{
		synchronized (eventObject)
		{
			while (true)
			{
				int status = -1;
				try
				{
					int i = 0;
					for (; i < RETRY_COUNT; i++) 
					{
						status = AuthServices.doCheck();
						if (status == 0)
							break;

						// wait releases the lock on eventObject, which lets stop enter its
						// synchronized block and wake this thread early.
						eventObject.wait(10000);
						if (stopping)
							return;
					}

					if (status != 0) 
					{
						// The listener is told once, after six failed checks, and the thread then
						// ends.
						if (listener != null)
							listener.onFailed();

						break;
					}
					else 
					{
						eventObject.wait(60000);
						if (stopping)
						{
							eventObject = null;
							break;
						}
					}
				}
				catch (InterruptedException e)
				{
					eventObject = null;
					break;
				}
			}
		}
	}

	void stop()
	{
		stopping = true;

		Object event = eventObject;
		if (event != null)
		{
			synchronized (event) 
			{
				event.notify();
			}
		}
	}

	private ISessionSupervisorListener listener;
	private boolean stopping;
	private Thread thread;
	private Object eventObject;
	
	private static final int RETRY_COUNT = 6;
}
