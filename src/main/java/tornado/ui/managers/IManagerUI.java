package tornado.ui.managers;

public interface IManagerUI {

	/**
	 * managed UI name
	 */
	String getUIName();
	

	/**
	 * Managed UI service starting with some startup preparations
	 */
	void Startup();
	

	/**
	 * Managed UI Activation
	 * @return true - Ui is active. 
	 */
	boolean StartUI();
	
	
	/**
	 * Managed UI service close 
	 */
	void CloseUI();
	
	
	
	/**
	 * Service managed stopping
	 */
	void Shutdown();
	
	
	/**
	 * Managed UI state
	 * @return true - if ui is active
	 */
	boolean isActive();
}
