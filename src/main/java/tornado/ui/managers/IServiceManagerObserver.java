/*
 * Callbacks for manager lifecycle events, service activation, and services added or removed by
 * name.
 */
package tornado.ui.managers;

public interface IServiceManagerObserver<T extends IManagerUI> {
	void onDestroy();
	void onStartup();
	void onShutdown();

	void onServiceActivated(T service);
	
	void onServiceAdded(String service);	
	void onServiceRemoved(String service);
}
