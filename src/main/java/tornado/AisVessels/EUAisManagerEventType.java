package tornado.AisVessels;

/** 
 The type of event for a manager 
*/
public enum EUAisManagerEventType 
{	
	/**
	 Reload vessels' data was requested manually 
	*/
	DataReloadRequested,
	/**
	 Position messages were loaded and analyzed
	*/
	PosReportsLoaded,   
	/**
	 Information messages were loaded and analyzed
	*/
	InfoReportsLoaded,  
	/**
	 Information messages were not loaded from the server
	*/
	InfoReportsNotLoaded,
	/** 
	 Position messages were not loaded from the server
	*/
	PosReportsNotLoaded,
	/**
	 Error occurs during communication with the server
	*/
	Error
}
