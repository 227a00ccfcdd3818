/*
 * Contract through which callers get a context, resource-based text and finishing, without
 * depending on the concrete controller class.
 */
package com.lanvetix.MonitoringAndroidApplication;

import android.content.Context;

public interface IAppController {
	public abstract Context getContext();
	public abstract String getPackageName();
	
	/**
	 * The method creates the error description.
	 */
	public abstract String createErrorDesc(String source);
	
	public abstract void finish();
}
