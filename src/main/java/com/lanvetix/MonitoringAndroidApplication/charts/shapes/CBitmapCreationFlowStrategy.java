/*
 * An empty class; CAndroidSymbolShape keeps one static instance of it.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

public class CBitmapCreationFlowStrategy {
}
