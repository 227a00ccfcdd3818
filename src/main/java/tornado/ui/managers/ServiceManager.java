package tornado.ui.managers;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import tornado.utils.memory.MemoryUtils;

/**
 * Service manager manages three states. Startup, Shutdown and Active UI state 
 *
 */
public class ServiceManager<T extends IManagerUI> {
	/**
	 * Observers are notified in the order they were attached. The same observer attached twice is
	 * notified twice.
	 */
	private final Vector<IServiceManagerObserver<T>> observerList = new Vector<IServiceManagerObserver<T>>();

	
	private T activeService;

	private Vector<T> services;

	
	private boolean Started;
	

	/**
	 * Creates manager and assign external services collection to manage.
	 * @param services - collection of the services to manage.
	 */
	public ServiceManager (Vector<T> services){
		activeService = null;
		Started = false;
		
		// The vector is kept as given, not copied, so changes made through it or through
		// getServices act on the managed list directly.
		this.services = services;
	}
	
	
	/**
	 * Creates manager and assigns empty vector of services
	 */
	public ServiceManager (){
		this(new Vector<T>());	
	}
	
	
	/**
	 * Called before object destroying. It detach all observers 
	 */
	public void destroy(){
		// Observers receive onDestroy while the active service is still set. Services are not shut
		// down here.
		notifyDestroying();
		
		resetActiveService();
		observerList.clear();
		System.out.format("All Service manager observers detached. Amount of observers:%d\n", observerList.size());
	}
		
	/**
	 * Startup all managed services
	 */
	public void startup(){
		if (!Started){
			for (T serviceObj : services) {
				serviceObj.Startup();
			}
		}
		
		// The notification runs on every call, even when the services were already started and
		// none was started again.
		Started = true;
		notifyStartuped();
	}
	
	/**
	 * Shutdown all managed services
	 */	
	public void shutdown(){
		if (Started){
			// Services stop in reverse order of startup, so each one stops before the services
			// that started ahead of it.
			for (int i = services.size() - 1; i >= 0; i--)
			{
				services.get(i).Shutdown();
			}	
		}
		
		Started = false;
		notifyShutdown();
	}
	
	
	
	
	public List<T> getServices(){
		return services;
	}
	
	public int getServicesAmount(){
		return services.size();
	}
	
	
	/**
	 * Add service to manager 
	 * @param service
	 * @return true
	 */
	public boolean add(T service){
		services.addElement(service);
		
		// A service added after startup is started at once, so it ends up in the same state as the
		// others.
		if(Started){
			service.Startup();
		}
		
		notifyServiceAdded(service.getUIName());
		
		return true;
	}
	
	
	
	/**
	 * Remove service from the manager
	 * @param service
	 */
	public void remove(T service){
		if(service != null && services.contains(service)){
			// The service is shut down while it is still in the list, before observers hear of its
			// removal.
			if(Started){
				service.Shutdown();
			}
			
			services.removeElement(service);
			
			if(service == getActiveService()){
				// nullify active service.
				resetActiveService();
			}
			
			notifyServiceRemoved(service.getUIName());
		}
	}
	
	
	/**
	 * Get service from manager 
	 * @param type
	 * @return the first service of the given type or null
	 */
	public <S extends T> S get(Class<S> type){
		T ui = null;
		for (T serviceObj : services) {
			if (type.isInstance(serviceObj)){
				ui = serviceObj;
				break;
			}
		}		
		
		// Casting null yields null, so when nothing matches the method returns null.
		return type.cast(ui);
	}
	
	
	/**
	 * Activates the service with the given name. The previously active service is closed with CloseUI. 
	 * 
	 * @param name
	 */
	public void setActive(String name){
		T serviceObj = null;
		
        // There is no break, so when several services share a name the last one wins.
        for (T service : services) {
        	if (name.equals(service.getUIName())){
        		serviceObj = service;
        	}
        }
        
        if(serviceObj == null){
        	System.err.printf("Service [%s] will not be activated.\n This service does not exist.\n", name);
        	return;
        }
		
        // If StartUI returns false nothing changes: the old service stays active and no observer
        // is notified.
        if (serviceObj.StartUI()) {
			System.out.printf("Service [%s] will be activated.\n", name);
			MemoryUtils.printMemoryInfo();
			
			// after current service close, unless it is the one activated
			if (getActiveService() != null && getActiveService() != serviceObj){		
				getActiveService().CloseUI();
		    	resetActiveService();				
			}			    		

			// Re-activating the current service skips CloseUI, but observers are still notified
			// again.
			setActiveService(serviceObj);
			
			if(getActiveService() != null){
				notifyServiceActivated(getActiveService());
			}
			
			System.out.printf("Service [%s] is activated.\n", name);
			MemoryUtils.printMemoryInfo();
		}
		

	}

	
	public void setActive(int serviceNumber){
		// An index at or beyond the list size is ignored.
		if(serviceNumber < services.size()){
			IManagerUI serviceUI = services.get(serviceNumber);
			setActive(serviceUI.getUIName());
		}
	}
	
	
	public int getActiveServiceIndex(){
		// Stays -1 when nothing is active. Matching is by identity, not equals.
		int index = -1;
		
		if(activeService != null){
			for(int i=0; i<services.size(); i++){
				if(services.get(i) == activeService){
					index = i;
					break;
				}
			}		
		}
		
		return index;
	}
	
	
	
	public T getActiveService() {
		return activeService;
	}


	private void setActiveService(T activeService) {
		this.activeService = activeService;
	}

	private void resetActiveService() {
		this.activeService = null;
	}
	
	
	
	
	
	
	
	/**
	 * notification methods.............................................
	 */
	
	public void attach(IServiceManagerObserver<T> observer){
		observerList.add(observer);
		
		System.out.format("Service manager observer attached. Amount of observers:%d\n", observerList.size());
	}

	public void detach(IServiceManagerObserver<T> observer){
		observerList.remove(observer);
		
		System.out.format("Service manager observer detached. Amount of observers:%d\n", observerList.size());
	}
	
		
	private void notifyDestroying(){
		for (IServiceManagerObserver<T> observer : observerList){
			observer.onDestroy();
		}
	}
	
		
	private void notifyShutdown(){
		for (IServiceManagerObserver<T> observer : observerList){
			observer.onShutdown();
		}
	}
	
		
	private void notifyStartuped(){
		for (IServiceManagerObserver<T> observer : observerList){
			observer.onStartup();
		}
	}
	
	private void notifyServiceActivated(T service){
		for (IServiceManagerObserver<T> observer : observerList){
			observer.onServiceActivated(service);
		}	
	}
	
	private void notifyServiceAdded(String service){
		for (IServiceManagerObserver<T> observer : observerList){
			observer.onServiceAdded(service);
		}
	}
		
	private void notifyServiceRemoved(String service){
		for (IServiceManagerObserver<T> observer : observerList){
			observer.onServiceRemoved(service);
		}	
	}		
	
}
