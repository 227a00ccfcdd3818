package com.google.android.apps.analytics;

import android.content.Context;

/**
 * Stand-in for Google's analytics tracker, which no registry serves: a plain stand-in that
 * sends nothing anywhere.
 */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, Context context) {
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	/**
	 * @return false: there is no analytics server, so nothing was sent.
	 */
	public boolean dispatch() {
		return false;
	}

	public void stop() {
	}
}
