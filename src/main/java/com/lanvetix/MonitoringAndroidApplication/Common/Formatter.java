/*
 * Formats epoch milliseconds as GMT "day.month.year hour:minute" text with a literal Z appended.
 */
package com.lanvetix.MonitoringAndroidApplication.Common;

import android.text.format.Time;

public class Formatter 
{
	public static String formatDateTime(long datetime)
	{
		Time time = new Time("gmt");
		time.set(datetime);
		
		return time.format("%d.%m.%Y %H:%M Z");
	}
}
