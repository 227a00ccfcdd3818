/*
 * Runs a loop on its own thread that renews the login about once a minute and reports repeated
 * failures to its observer, until stop is called or the thread is interrupted.
 */
package tornado.security;

import tornado.security.Services.Auth.AuthServices;
import tornado.security.Services.Auth.EnumLogonResultCode;

class CApplicationSessionThread implements Runnable
{
	CApplicationSessionThread(IApplicationSessionThreadObserver observer)
	{
		this.observer = observer;
		stopping = false;	
		Thread thread = new Thread(this, "FV-Client-Session");
		eventObject = new Object();

		// The thread is started last, so eventObject and observer are already set when run reads
		// them.
		thread.start();
	}	

	@Override
	public void run() 
	{
		synchronized (eventObject) 
		{
			try 			
			{				
				int countSessionErrors = 0;
				do				
				{
					EnumLogonResultCode code = AuthServices.updateLogin();
					if(EnumLogonResultCode.Ok == code)
					{					
						countSessionErrors = 0;
					}
					else
					{						
						countSessionErrors++;
						System.err.format("Error while checking the user's session. Error number = [%d]\n", countSessionErrors);
						
						// The counter is reset only on success, so nothing is reported after
						// failures 1 and 2, and from the third consecutive failure on, each
						// further failure calls onSessionFailed again.
						if(countSessionErrors >= MAX_COUNT_SESSION_ERRORS)
							observer.onSessionFailed();						
					}

					// Waiting releases eventObject, which lets stop acquire it and wake the loop
					// early instead of after the full 60000 ms.
					eventObject.wait(60000);
				}
				while(!stopping);
			} 
			catch (InterruptedException eI) 
			{
			}
		}
	}	
	
	void stop()
	{
		stopping = true;

		synchronized (eventObject) 
		{
			eventObject.notify();
		}
	}

	private boolean stopping;
	private final Object eventObject;		
	private IApplicationSessionThreadObserver observer;
	private static final int MAX_COUNT_SESSION_ERRORS = 3;
}
