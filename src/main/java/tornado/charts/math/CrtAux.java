/*
 * Static spherical-earth helpers that measure, interpolate and project positions given as GPOINT
 * values, whose coordinates count hundredths of an arc-second (GPLAT_IN_DEGREE, 360000 per
 * degree). Great-circle methods use unit-sphere trigonometry, while the rhumb methods work in
 * Mercator stretched latitude. rhumbBetween chains rhumbPreciseDistance, rhumbPreciseBearing and
 * rhumbDestination. Results come back in mixed units: new points and the greatCircleDistance and
 * rhumbDistance angles are in hundredths of a second, rhumbPreciseDistance is in meters, and
 * bearings are in degrees. Every member is static and no state is kept.
 */
package tornado.charts.math;

public class CrtAux{

	public static final double		E_RADIUS				= 6378245*2.0*500;
	public static final double		E_COMPR_2				= 596.6;
	public static final double		WGS84_EARTH_RADIUS		= 6378137.0;
	public static final double		EQUATOR_RADIUS			= 6.366707019493707E06;
	public static final double		NM_KM					= 1./1.852;
	public static final double		KM_NM					= 1.852;
	public static final double		PI_2					= Math.PI/2.0;
	public static final double		PI						= Math.PI;
	public static final double		PI_4					= Math.PI/4.0;
	public static final double		DEGREE_TO_RAD			= Math.PI/180.0;
	public static final double		RAD_TO_DEGREE			= 180.0/Math.PI;
	/**
	 * Equals DEGREE_TO_RAD divided by GPLAT_IN_DEGREE, so it turns hundredths of a second straight
	 * into radians; RAD_TO_GEO is its inverse.
	 */
	public static final double		GEO_TO_RAD				= 4.8481368110953594e-08;
	public static final double		RAD_TO_GEO				= 2.0626480624709636E07;
	public static final double		GPLAT_IN_DEGREE			= 360000;
	public static final int			GEO_180_DEG				= 180*360000;
	public static final int			GEO_90_DEG				= 90*360000;
	public static final int			GEO_INVALID				= 180*720000+1;
	public static final int			GEO_360_DEG				= 360*360000;
	public static final int			GEO_MIN_LAT				= -85*360000;
	public static final int			GEO_MAX_LAT				= 85*360000;
	public static final int			GEO_1_MIN_BY_1000		= 6;
	public static final int			GEO_1_MIN_BY_100		= 60;
	public static final int			GEO_1_SEC_BY_10			= 10;
	public static final int			GEO_1_DEG				= 360000;
	/**
	 * GEO_1_MIN is 6000 and GEO_1_SEC is 100 hundredths of a second; the GPOINT formatters split
	 * values with them.
	 */
	public static final int			GEO_1_MIN				= GEO_1_DEG/60;
	public static final int			GEO_1_SEC				= GEO_1_DEG/3600;
	public static final double		PIXEL_SIZE 				= 0.0003125;

	/**
	 * Spherical linear interpolation: d is the central angle from the law of cosines, A and B
	 * weight the two endpoints' unit vectors, and atan2 turns the blended vector back into
	 * latitude and longitude. Progress 0 gives A=1 and B=0, so the result is point1, and progress
	 * 1 gives point2. Values outside 0..1 throw IllegalArgumentException.
	 */
	public static GPOINT greatCircleBetween (GPOINT point1, GPOINT point2, float progress) {
	    if (progress < 0 || progress > 1) throw new IllegalArgumentException ();

	    double sinLat1 = Math.sin (Math.toRadians (point1.getLatDeg()));
	    double sinLat2 = Math.sin (Math.toRadians (point2.getLatDeg()));
	    double sinLon1 = Math.sin (Math.toRadians (point1.getLonDeg()));
	    double sinLon2 = Math.sin (Math.toRadians (point2.getLonDeg()));
	    double cosLat1 = Math.cos (Math.toRadians (point1.getLatDeg()));
	    double cosLat2 = Math.cos (Math.toRadians (point2.getLatDeg()));
	    double cosLon1 = Math.cos (Math.toRadians (point1.getLonDeg()));
	    double cosLon2 = Math.cos (Math.toRadians (point2.getLonDeg()));
	    double cosLon1MinusLon2 = Math.cos (Math.toRadians (point1.getLonDeg()) - Math.toRadians (point2.getLonDeg()));
	    double d = Math.acos (sinLat1*sinLat2 + cosLat1*cosLat2*cosLon1MinusLon2);
	    // The negated test also catches NaN from acos; for coincident points d is 0 and dividing
	    // by sin(d) would give NaN, so a copy of point1 is returned instead.
	    if (!(d > 0))
	    	return new GPOINT(point1.getLat100Sec(), point1.getLon100Sec());
	    double A = Math.sin ((1.f-progress)*d) / Math.sin (d);
	    double B = Math.sin (progress*d) / Math.sin (d);
	    double x = A*cosLat1*cosLon1 + B*cosLat2*cosLon2;
	    double y = A*cosLat1*sinLon1 + B*cosLat2*sinLon2;
	    double z = A*sinLat1         + B*sinLat2;
	    double latF = Math.atan2 (z, Math.sqrt(x*x+y*y));
	    double lonF = Math.atan2 (y, x);

	    // Degrees times GPLAT_IN_DEGREE puts the result back in hundredths of a second.
	    return new GPOINT(Math.toDegrees(latF)*GPLAT_IN_DEGREE, 
	    		Math.toDegrees(lonF)*GPLAT_IN_DEGREE);
	}	
	/**
	 * Bearing is in degrees clockwise from north and the distance is in meters, turned into a
	 * central angle by dividing by EQUATOR_RADIUS; the destination then follows the spherical
	 * direct formulas.
	 */
	public static GPOINT greatCircleDestination(GPOINT startPoint, double bearing, double distanceMeters) {
	    double dist = distanceMeters / EQUATOR_RADIUS;
	    double brng = Math.toRadians(bearing);
	    double lat1 = Math.toRadians(startPoint.getLatDeg());
	    double lon1 = Math.toRadians(startPoint.getLonDeg());

	    double lat2 = Math.asin( Math.sin(lat1)*Math.cos(dist) +
	                         Math.cos(lat1)*Math.sin(dist)*Math.cos(brng) );

	    double a = Math.atan2(Math.sin(brng)*Math.sin(dist)*Math.cos(lat1), 
	                 Math.cos(dist)-Math.sin(lat1)*Math.sin(lat2));
	    double lon2 = lon1 + a;

	    // Wraps longitude into [-PI, PI): for lon2 = 3.5 rad, (3.5+3PI)%2PI is about 0.358, and
	    // minus PI gives about -2.783. Adding 3PI keeps the dividend positive for any lon2 above
	    // -3PI, which matters because Java % keeps the dividend's sign.
	    lon2 = (lon2+PI*3)%(PI*2) - PI;
	    return new GPOINT(Math.toDegrees(lat2)*GPLAT_IN_DEGREE, 
	    		Math.toDegrees(lon2)*GPLAT_IN_DEGREE);
	}	
	/**
	 * Scales PIXEL_SIZE by the map scale denominator, converts it with GEO_180_DEG over 2.00016E07
	 * and divides by the cosine of centerLat (given in hundredths of a second), so the span per
	 * pixel widens away from the equator.
	 */
	public static double getDegreesInPixel(double centerLat, double scaleDenominator) {
		double pixel_size = CrtAux.PIXEL_SIZE * scaleDenominator;
		double ret = pixel_size * GEO_180_DEG / 2.00016E07 / Math.cos(GeoToRad(centerLat));
		return ret;
	};
	/**
	 * Haversine central angle, returned in hundredths of a second of arc rather than in meters.
	 */
	public static double greatCircleDistance (GPOINT gp1, GPOINT gp2) {
	    double lat1 = GeoToRad(gp1.getLat100Sec());
	    double lon1 = GeoToRad(gp1.getLon100Sec());
	    double lat2 = GeoToRad(gp2.getLat100Sec());
	    double lon2 = GeoToRad(gp2.getLon100Sec());

	    double distanceRadians = 2 * Math.asin (Math.sqrt ((Math.pow (Math.sin ((lat1 - lat2)/2), 2) + 
				Math.pow (Math.sin ((lon1-lon2)/2), 2) * Math.cos (lat1) * Math.cos (lat2))));

		double ret;
	    // Rounding can push the asin argument past 1 and yield NaN; both that case and identical
	    // points report 0.
	    if (lat1 == lat2 && lon1 == lon2) ret = 0;
	    else if (!Double.isNaN(distanceRadians)) ret = CrtAux.RadToGeo(distanceRadians);
	    else ret = 0;
	    return ret;
	}
	/**
	 * glat is in hundredths of a second; the result falls with the cosine of glat and with a
	 * larger scale denominator.
	 */
	public static double getPxPerMeter(double glat, double scale_denom) {
		return Math.cos(CrtAux.GeoToRad(glat)) / PIXEL_SIZE / scale_denom;
	};
	/**
	 * Maps x into [x0, x1) by shifting to a zero-based range, taking a non-negative remainder and
	 * shifting back.
	 */
	public static double fmod_range(double x, double x0, double x1) { 
		return fmod_pos(x - x0, x1 - x0) + x0; 
	}
	/**
	 * Math.IEEEremainder rounds the quotient to nearest, so its result lies within half of y
	 * around zero; adding y to negatives gives [0, y) for positive y. Example: IEEEremainder(8, 5)
	 * is -2, returned as 3.
	 */
	public static double fmod_pos(double x, double y) {
		double mod = Math.IEEEremainder(x, y);
		return mod >= 0.0 ? mod : (mod + y);
	}
	/**
	 * Example: 190° (68,400,000) shifts to 133,200,000, leaves 3,600,000 after the 360° remainder
	 * and comes back as -61,200,000, that is -170°.
	 */
	public static double normalize_lon(double lon) { 
		return fmod_range(lon, -GEO_180_DEG, GEO_180_DEG); 
	};
	/**
	 * Bearing in degrees from a flat-triangle approximation: roundPath sits at end's latitude and
	 * start's longitude, so route is the pure north-south leg and acos(route/direct) is the angle
	 * off the meridian. Example: start (0,0) and end (1°N,1°E) give route 360000 and direct about
	 * 509,100, so about 45° with no flips.
	 */
	public static double getBearing(GPOINT start, GPOINT end) {
		GPOINT roundPath = new GPOINT(end.getLat100Sec(), start.getLon100Sec());
		double direct = rhumbDistance(start, end);
		double route = rhumbDistance(start, roundPath);
		double delta2 = RAD_TO_DEGREE * Math.acos(route/direct);
		double diff_lat = start.getLat100Sec() - end.getLat100Sec();
		// Start north of end means a southward course, so the angle is measured back from 180.
		if(diff_lat > 0)
			delta2 = 180 - delta2;

		double diff_lon = getLonDiff(end, start);
		// getLonDiff(end, start) is start minus end longitude. A positive difference under 180°
		// puts end to the west, and so does a difference below -180° that crosses the
		// antimeridian; either way the course is mirrored to 360 minus the angle.
		if((diff_lon > 0 && diff_lon < GEO_180_DEG) || (diff_lon < -GEO_180_DEG)) 
				delta2 = 360 - delta2;

		return delta2;
	}
	/**
	 * Java % keeps the sign of the dividend, so the difference runs from gp1 to gp2 and lies in
	 * (-360°, 360°) in hundredths of a second, without being wrapped to the shorter way.
	 */
	public static double  getLonDiff(GPOINT gp1, GPOINT gp2) {
	    double diff =  (gp2.getLon100Sec() - gp1.getLon100Sec()) % GEO_360_DEG;
	    return diff;
	}
	/**
	 * Flat-earth approximation in hundredths of a second: the longitude gap is wrapped to at most
	 * 180° and scaled by the cosine of the mean latitude before Pythagoras is applied.
	 */
	public static double  rhumbDistance(GPOINT gp1, GPOINT gp2) {
	    double dlat = gp2.getLat100Sec() - gp1.getLat100Sec();
	    double mlat =  GeoToRad(0.5 * ( gp2.getLat100Sec() + gp1.getLat100Sec() ));
	    double dlon = Math.abs(getLonDiff(gp1, gp2));

	    if (dlon > GEO_180_DEG)
	        dlon = GEO_360_DEG - dlon;

	    double d = Math.sqrt(dlat * dlat + dlon * dlon * Math.cos(mlat) * Math.cos(mlat));
	    return d;
	}
	public static double  GeoToRad(double lat_or_lon) { 
		return lat_or_lon * GEO_TO_RAD;	
	}
	public static double  RadToGeo(double lat_or_lon) { 
		return lat_or_lon * RAD_TO_GEO;	
	}
	/**
	 * Mercator ordinate ln(tan(PI/4 + lat/2)); MrcToRad is its inverse, 2·atan(e^y) - PI/2, and
	 * the Geo/Mrc wrappers apply both to values in hundredths of a second.
	 */
	public static double  RadToMrc(double rad_lat) {
		return Math.log(Math.tan(PI_4 + rad_lat/2.0));
	}
	public static double  MrcToRad(double rad_merc) {
		return 2.0*(Math.atan(Math.exp(rad_merc)) - PI_4);
	}
	public static double  GeoDegToMrcDeg(double geo_lat) {
		return RadToGeo(RadToMrc(GeoToRad(geo_lat)));
	}
	public static double MrcDegToGeoDeg(double mrc_lat) {
		return RadToGeo(MrcToRad(GeoToRad(mrc_lat)));
	}
	/**
	 * Bearing is in degrees and distance in meters, divided by WGS84_EARTH_RADIUS. The longitude
	 * step divides east-west travel by q, the ratio of true to stretched latitude change.
	 */
	public static GPOINT  rhumbDestination(GPOINT start, double bearing, double distance) { 
		final double ang_dir = bearing * DEGREE_TO_RAD;
		final double src_lat = start.getLat100Sec() * GEO_TO_RAD;
		final double src_lon = start.getLon100Sec() * GEO_TO_RAD;

		final double ang_dist = distance/WGS84_EARTH_RADIUS;
		final double dif_lat = ang_dist  * Math.cos(ang_dir);
		final double dst_lat = src_lat + dif_lat;
		final double dif_phi = Math.log(Math.tan(dst_lat/2 + PI_4) / Math.tan(src_lat/2 + PI_4));
		// On a nearly east-west course dif_phi approaches 0 and dif_lat/dif_phi would be 0/0, so
		// its limit cos(src_lat) is used instead.
		final double q = (Math.abs(dif_phi) > 0.00000000001) ? (dif_lat / dif_phi) : Math.cos(src_lat);
		final double dif_lon =  ang_dist * Math.sin(ang_dir)/q;
		
		double dst_lways=dst_lat;
		// A path that runs past a pole is folded back: 1.7 rad becomes PI - 1.7, about 1.442.
		if (Math.abs(dst_lways) > PI_2)
			dst_lways = dst_lways > 0 ? PI - dst_lways : -PI - dst_lways;

		// The first % can leave a negative remainder, so adding 2PI and taking % again gives [0,
		// 2PI) before PI is subtracted: a sum of -4 rad comes out near 2.283.
		double lon2 = ((src_lon + dif_lon + PI)%(PI*2) + PI*2)%(PI*2) - PI;
		return new GPOINT(RadToGeo(dst_lways), RadToGeo(lon2));
	}
	/**
	 * Rhumb-line bearing in degrees clockwise from north, from atan2 of the longitude change over
	 * the stretched-latitude change, with dLon first wrapped the shorter way across the
	 * antimeridian. Due east on the equator gives atan2(+, 0) = 90. Negative angles get 360 added,
	 * so the result lies in [0, 360).
	 */
	public static double rhumbPreciseBearing(GPOINT start, GPOINT end) {
		double lat1 = Math.toRadians(start.getLatDeg());
		double lon1 = Math.toRadians(start.getLonDeg());
		double lat2 = Math.toRadians(end.getLatDeg());
		double lon2 = Math.toRadians(end.getLonDeg());

		double dPhi = Math.log(Math.tan(PI_4+lat2/2)/Math.tan(PI_4+lat1/2));
	    double dLon = lon2 - lon1;

	    if (Math.abs(dLon) > PI) {
	      dLon = dLon>0 ? -(2*PI-dLon) : (2*PI+dLon);
	    }

	    double brng = Math.toDegrees(Math.atan2(dLon, dPhi));
	    if (brng < 0)
	    	brng += 360;

	    return brng;
	}
	/**
	 * Rhumb-line length in meters on a sphere of WGS84_EARTH_RADIUS, using the same q and dLon
	 * wrapping as rhumbDestination and rhumbPreciseBearing so that the three agree.
	 */
	public static double rhumbPreciseDistance(GPOINT start, GPOINT end) {
		double lat1 = Math.toRadians(start.getLatDeg());
		double lon1 = Math.toRadians(start.getLonDeg());
		double lat2 = Math.toRadians(end.getLatDeg());
		double lon2 = Math.toRadians(end.getLonDeg());

		double dLon = lon2 - lon1, dLat = lat2 - lat1;
		double dPhi = Math.log(Math.tan(PI_4+lat2/2)/Math.tan(PI_4+lat1/2));
		double q = (Math.abs(dPhi)>1e-11) ? dLat/dPhi : Math.cos(lat1);
		if (Math.abs(dLon) > PI) {
			dLon = dLon>0 ? -(2*PI-dLon) : (2*PI+dLon);
		}
		double dist = Math.sqrt(dLat*dLat + q*q*dLon*dLon) * WGS84_EARTH_RADIUS;
		return dist;
	}
	/**
	 * Walks a fraction progress of the rhumb length from point1 along the constant bearing. Both
	 * helpers use WGS84_EARTH_RADIUS, so progress 1 lands back on point2 up to rounding. Values
	 * outside 0..1 throw.
	 */
	public static GPOINT rhumbBetween(GPOINT point1, GPOINT point2, float progress) {
		if (progress < 0.0 || progress > 1.0) throw new IllegalArgumentException();
	    
   		double dist = rhumbPreciseDistance(point1, point2);
	    return rhumbDestination(point1, rhumbPreciseBearing(point1, point2), progress*dist);
	}
}
