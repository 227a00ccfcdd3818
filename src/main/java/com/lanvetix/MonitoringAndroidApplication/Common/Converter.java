/*
 * Converts an Android Location into a GPOINT by scaling its latitude, then its longitude, by
 * CrtAux.GEO_1_DEG.
 */
package com.lanvetix.MonitoringAndroidApplication.Common;

import android.location.Location;

import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;

public class Converter
{
	public static GPOINT location2GPOINT(Location location)
	{	
		return  new GPOINT
				(location.getLatitude() * CrtAux.GEO_1_DEG,
				 location.getLongitude() * CrtAux.GEO_1_DEG);
	}
}
