package com.lanvetix.MonitoringAndroidApplication.Common;

import android.location.Location;

import tornado.charts.math.GPOINT;

public class Converter
{
	public static GPOINT location2GPOINT(Location location)
	{	
		return  new GPOINT
				(location.getLatitude() * 60 * 60 * 100,
				 location.getLongitude() * 60 * 60 * 100);
	}
}
