/*
 * Extends IPictDecoder with Android accessors for a Bitmap and a real decoding time.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.graphics.Bitmap;

import belrinix.pack.IPictDecoder;

public interface IAndroidPictDecoder extends IPictDecoder {
	Bitmap getBitmap();
    long getRealDecodingTime();
}
