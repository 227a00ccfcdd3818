/*
 * A getter-only contract that reports request and decoding times, handling and handled event
 * values, and a mode.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

public interface ICrtViewDesc {
	long getRequestTime();
	long getStartDecodingTime();
	long getEndDecodingTime();
	long getRealDecodingTime();
	int getHandlingEvent();
	int getHandledEvent();
	int getMode();
}
