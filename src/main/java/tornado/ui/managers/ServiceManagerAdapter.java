/*
 * Implements every observer callback as an empty method, so a subclass overrides only the events
 * it cares about.
 */
package tornado.ui.managers;

public class ServiceManagerAdapter<T extends IManagerUI> implements IServiceManagerObserver<T>{

	public void onDestroy(){
	}

	public void onStartup(){
	}
	
	public void onShutdown(){
	}
	
	public void onServiceActivated(T service){
	}
	
	public void onServiceAdded(String service){
	}
	
	public void onServiceRemoved(String service){
	}
	

	
}
