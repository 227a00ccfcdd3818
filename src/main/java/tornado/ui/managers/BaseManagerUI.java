package tornado.ui.managers;

public abstract class BaseManagerUI implements IManagerUI {
	private boolean m_active = false;

		
	@Override
	public boolean isActive() {
		return m_active;
	}
	
	
	// ----------------------------------------------//
	// Managed UI service is started. 
	// ----------------------------------------------//	
	public boolean StartUI() {
		return true;
	}
	
	// ----------------------------------------------//
	// Managed UI service is activated. 
	// ----------------------------------------------//	
	public void activateUI() {
		m_active = true;
	}
	
	
	// ----------------------------------------------//
	// Managed UI service is closed. Usually called by the service Manager
	// ----------------------------------------------//	
	public void CloseUI() {
		m_active = false;
	}
	
}
