/*
 * Keeps one Activity-backed controller in a static field: initInstance must run before
 * getInstance, which otherwise returns null, and each call replaces the earlier instance. The
 * wrapped Activity serves as the context for resource lookups and is what finish closes.
 */
package com.lanvetix.MonitoringAndroidApplication;

import android.app.Activity;
import android.content.Context;

public class CAppController implements IAppController {
	private CAppController(Activity activity) {
		this.activity = activity;
	}
	
	public static IAppController initInstance(Activity activity) {
		instance = new CAppController(activity);
		return instance;
	}
	
	//IAppController
	public Context getContext() {
		return activity;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public String getPackageName() {
		return getContext().getString(R.string.package_name);
	}
	
	/**
	 * The method creates the error description.
	 */
	public String createErrorDesc(String source) {
		// A null or empty source returns the fixed placeholder without reading resources.
		if (source == null || source.length() == 0)
			return " - ";
		
		return String.format(getContext().getString(R.string.error_desc_format), source);
	}
	
	/**
	 * Finishes current activity
	 */
	public void finish() {
		activity.finish();
	}
	
	//Static
	public static IAppController getInstance() {
		return instance;
	}
	
	//Local
	private Activity activity;
	private static IAppController instance;
}
