/*
 * A package-private, single-method callback with no arguments or result, so a lambda can implement
 * it.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

interface ICallback {
	void call();
}
