package tornado.charts.math;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import tornado.charts.chart.IChartViewState;

/**
 * Class-transform. Performs conversion from geodesy to screen coordinates with
 *  taking into account scale and chart center.
 * 
 *
 */
public class CTransform extends CScopeDescription {

	/**
	 * drcd maps longitude in radians and the Mercator ordinate to pixels; rvrs maps pixels back.
	 * Both are affine.
	 */
	private CMatrix drcd;
	private CMatrix rvrs;


	/**
	 * Constuctors
	 */
	public CTransform(){
		drcd = new CMatrix();
		rvrs = new CMatrix();
	}

	
	public CTransform(CTransform src){
		drcd = new CMatrix();
		rvrs = new CMatrix();
		assign(src);
	}

	
	/**
	 * Reads the base fields, then drcd, then rvrs; the stream must hold them in that order.
	 */
	public final void read(InputStream istream) 
		throws IOException{
		super.read(istream);
		drcd.read(istream);
		rvrs.read(istream);
}

    /**
     * ScrToGeo - the conversion function from screen coordinates to geodesy. 
     * Conversion is based on read parameters - center, scale, and screen size. 
     * As a result it takes screen point arguement sp (int x, int y) and 
     * converts it to geographics point gp (in 100 secs)
     *  
	 * @param sp SCREEN SPOINT to be converted
	 * @param gp the GPOINT (geodesic) pointer result
	 */
	public final void scrToGeo (SPOINT sp, GPOINT gp){
		// Row 1 of rvrs yields the Mercator ordinate, turned back into latitude and clamped;
		// longitude is not normalized.
		double yt =rvrs.a10*sp.x + rvrs.a11*sp.y + rvrs.b1;
		double lat = CrtAux.RadToGeo(CrtAux.MrcToRad(yt));
		double lor = CrtAux.RadToGeo(rvrs.a00*sp.x + rvrs.a01*sp.y + rvrs.b0);
		if (lat<CrtAux.GEO_MIN_LAT) lat = CrtAux.GEO_MIN_LAT;
		if (lat>CrtAux.GEO_MAX_LAT) lat = CrtAux.GEO_MAX_LAT;
		
		gp.setLat100Sec(lat);
		gp.setLon100Sec(lor);
	}


	/**
	 * GeoToScr - the conversion function from geodesy screen coordinates. 
	 * Conversion is based on read parameters - center, scale, and screen size. 
	 * As a result it takes geographics point gp (in 100 secs) and 
	 * converts it to screen point sp (int x, int y)
	 * @param gp the GPOINT (geodesic point to be converted
	 * @param sp the SPOINT (screen) result
	 */
	public final void geoToScr (GPOINT gp, SPOINT sp) {
		geoToScr(gp.getLat100Sec(), gp.getLon100Sec(), sp);
	}

	/**
	 * GeoToScr - the conversion function from geodesy screen coordinates. 
	 * Conversion is based on read parameters - center, scale, and screen size. 
	 * As a result it takes geographic latitude and longitude (in 100 secs) and 
	 * converts them to screen point sp (int x, int y)
	 * @param lat100sec latitude to be converted
	 * @param lon100sec longitude to be converted
	 * @param sp the SPOINT (screen) result
	 */
	public final void geoToScr (double lat100sec, double lon100sec, SPOINT sp) {
		
		double _mlt = CrtAux.RadToMrc(CrtAux.GeoToRad(lat100sec));
		double _lon = CrtAux.GeoToRad(lon100sec);

		// The int cast truncates toward zero, so -0.7 becomes 0; values beyond the int range
		// saturate at its limits.
		sp.x = (int)(drcd.a00*_lon + drcd.a01*_mlt + drcd.b0);
		sp.y = (int)(drcd.a10*_lon + drcd.a11*_mlt + drcd.b1);
	    
	}

	/**
	 * GeoToScr - the conversion function from geodesy screen coordinates. 
	 * Conversion is based on read parameters - center, scale, and screen size. 
	 * As a result it takes geographics point gp (in 100 secs) and 
	 * converts it to screen point sp (int x, int y)
	 * @param gp the GPOINT (geodesic point to be converted
	 * @param sp the SPOINT (screen) result
	 */
	public final void geoToScrEx (GPOINT gp, SPOINT sp) {
		// Anchors on the scope center, so the point lands within half a turn of the center
		// longitude.
		geoToScrEx(gp, sp, Center);
	}

	/**
	 * GeoToScr - the conversion function from geodesy screen coordinates. 
	 * Conversion is based on read parameters - center, scale, and screen size. 
	 * As a result it takes geographics point gpToConvert (in 100 secs) and 
	 * converts it to screen point sp (int x, int y)
	 * @param gp the GPOINT (geodesic point to be converted
	 * @param affixment - the start point of the line to which gpToConvert wil be join    
	 * @param sp the SPOINT (screen) result
	 */
	public final void geoToScrEx (GPOINT gpToConvert, SPOINT sp, GPOINT affixment) {
		// Changes the longitude of gpToConvert in place; the overload returning SPOINT leaves the
		// input untouched.
		getBetterGP(gpToConvert, affixment);
		geoToScr(gpToConvert, sp);
	}


	/**
	 * GeoToScr - the conversion function from geodesy screen coordinates. 
	 * Conversion is based on read parameters - center, scale, and screen size. 
	 * As a result it takes geographics point gpToConvert (in 100 secs) and 
	 * converts it to screen point sp (int x, int y)
	 * @param gp the GPOINT (geodesic point to be converted
	 * @param affixment - the start point of the line to which gpToConvert wil be join    
	 * @param sp the SPOINT (screen) result
	 */
	public final SPOINT geoToScrEx (GPOINT gpToConvert, GPOINT affixment) {
		GPOINT gpBetter = createBetterGP(gpToConvert, affixment);
		SPOINT spResult = new SPOINT();
		geoToScr(gpBetter, spResult);
		
		return spResult;
	}

	
	/**
	 * ToBetterGP - procedure shifts the longitude of the geographic point
	 * so that it lies within 180 degrees from the affixment longitude
	 * @param gpToConvert - the geographic point to be optimzed
	 * @param affixment - the geographic point to be joined to
	 */
	public final void getBetterGP (GPOINT gpToConvert, GPOINT affixment) {

		double dlon = CrtAux.getLonDiff(affixment, gpToConvert);

		// Wraps by one full turn, e.g. a difference of -340° becomes +20°.
		if (Math.abs (dlon) > CrtAux.GEO_180_DEG) {
            if (dlon > 0) 
				dlon -= CrtAux.GEO_360_DEG;
            else
				dlon += CrtAux.GEO_360_DEG;
		}

		gpToConvert.setLon100Sec(affixment.getLon100Sec() + dlon);
    
	}

	/**
	 * ToBetterGP - Create and return the geographic point equals gpToConvert but 
	 * with the longitude shifted to lie within 180 degrees from the affixment longitude
	 * @param gpToConvert - the geographic point to be optimzed
	 * @param affixment - the geographic point to be joined to
	 * @return new GPOINT that represents the better geographic point 
	 */
	public final GPOINT createBetterGP (GPOINT gpToConvert, GPOINT affixment) {
		GPOINT gpOut = new GPOINT();
		gpOut.assign(gpToConvert);
		getBetterGP(gpOut, affixment);
		return gpOut;
		    
	}
	
	public final CGPVector getGC(GPOINT src, GPOINT dst) {
		short vec_size = getGcPointsCount(src, dst);
		return getGcPointsInternal(src, dst, vec_size);
	}

	public Vector<GPOINT> getGC2(GPOINT src, GPOINT dst) {
		short vec_size = getGcPointsCount2(src, dst);
		return getGcPointsInternal(src, dst, vec_size);
	}

	private CGPVector getGcPointsInternal(GPOINT src, GPOINT dst,
			int vec_size) {
		// Capacity is the intermediate points plus dst; src itself is never added.
		CGPVector points = new CGPVector((short) (vec_size + 1));

		// d equals sin(dstLon - srcLon); it is zero when the longitudes are equal or half a turn
		// apart, and then only dst is added.
		double d = -Math.sin (src.getLon100Sec() * CrtAux.GEO_TO_RAD) * Math.cos(dst.getLon100Sec() * CrtAux.GEO_TO_RAD) +
                   Math.cos(src.getLon100Sec() * CrtAux.GEO_TO_RAD) * Math.sin(dst.getLon100Sec() * CrtAux.GEO_TO_RAD);
        if (vec_size > 0 && d != 0) {
			double e = (-Math.tan(dst.getLat100Sec() * CrtAux.GEO_TO_RAD) * Math.cos(src.getLon100Sec() * CrtAux.GEO_TO_RAD) + Math.cos(dst.getLon100Sec() * CrtAux.GEO_TO_RAD) * Math.tan(src.getLat100Sec() * CrtAux.GEO_TO_RAD)) / d;
            double f = (- Math.tan(src.getLat100Sec() * CrtAux.GEO_TO_RAD) * Math.sin(dst.getLon100Sec() * CrtAux.GEO_TO_RAD) + Math.sin(src.getLon100Sec() * CrtAux.GEO_TO_RAD) * Math.tan(dst.getLat100Sec() * CrtAux.GEO_TO_RAD)) / d;
			double lon_cur = src.getLon100Sec() * CrtAux.GEO_TO_RAD;
           	// Longitude advances in vec_size + 1 equal steps, the last reaching dst; each latitude
           	// solves tan(lat) = -(e sin lon + f cos lon).
           	double step_lon = (dst.getLon100Sec() - src.getLon100Sec()) * CrtAux.GEO_TO_RAD / (double) (vec_size + 1);
            for (int i = 1; i < vec_size + 1; i++) {
				lon_cur += step_lon;
                double lat_cur = - Math.atan ( Math.sin(lon_cur) * e + Math.cos(lon_cur) * f);
                points.addElement(new GPOINT(CrtAux.RAD_TO_GEO * lat_cur, CrtAux.RAD_TO_GEO * lon_cur));
            }
        }
        points.addElement(dst);
		return points;
	}
	
	
	private short getGcPointsCount2(GPOINT src, GPOINT dst) {
		SPOINT spFrom = new SPOINT();
		geoToScr(src, spFrom);

		SPOINT spTo = new SPOINT();
		geoToScr(dst, spTo);
		
		// One intermediate point per 25 pixels, clamped to 2..100; e.g. 1000 px gives 40, 10 px
		// gives 2.
		short vec_size = (short)Math.max(Math.min(spFrom.dist(spTo)/25, 100), 2);
		return vec_size;
	}

	
	private short getGcPointsCount(GPOINT src, GPOINT dst) {
		short vec_size = 30; // constant vector size
		return vec_size;
	}

 	/**
 	 * Calculate transform from center, scale factor, width and height of the visible Rect 
 	 * @param state - chart view state providing the center, screen size and scale denominator
 	 */
	public void calculateFromChartViewState(IChartViewState state) {
    	double mp_lat = state.getCenterLat();
    	double mp_lon = state.getCenterLon();
    	int w = state.getWidth();
    	int h = state.getHeight();
    	double dd = state.getScale();
    	// coef is inversely proportional to the scale denominator and shrinks with the cosine of
    	// the center latitude; a zero scale makes it infinite.
    	double coef = 2.0373462462379864E10*Math.cos(CrtAux.GeoToRad(mp_lat))/dd;
    	// Opposite signs make y grow southward, so north is up; a01 and a10 are not written here.
    	drcd.a00 = coef; drcd.a11 = -coef;
    	// The offsets place the center at (w/2, h/2); integer division drops the half pixel, e.g.
    	// width 801 gives 400.
    	drcd.b0 = - drcd.a00*CrtAux.GeoToRad(mp_lon) + w/2;
    	drcd.b1 = - drcd.a11*CrtAux.RadToMrc(CrtAux.GeoToRad(mp_lat)) + h/2;

    	rvrs.a00 = 1/coef;  rvrs.a11 = -1/coef;
    	// Valid because the matrix is diagonal: x = a00*lon + b0 gives lon = x/a00 - b0/a00.
    	rvrs.b0 = - drcd.b0/ drcd.a00;
    	rvrs.b1 = - drcd.b1/ drcd.a11;
	}

    /**
     * Assigns the specified transform to this transform
     * @param t - transform object
     */
    public final void assign(CTransform t) {
    	// Copies field by field so this transform keeps its own CMatrix instances rather than
    	// sharing those of t.
    	super.assign(t);
    	rvrs.a00 = t.rvrs.a00; 
    	rvrs.a01 = t.rvrs.a01;
    	rvrs.a10 = t.rvrs.a10;
    	rvrs.a11 = t.rvrs.a11;
    	rvrs.b0 = t.rvrs.b0;
    	rvrs.b1 = t.rvrs.b1;

    	drcd.a00 = t.drcd.a00; 
    	drcd.a01 = t.drcd.a01;
    	drcd.a10 = t.drcd.a10;
    	drcd.a11 = t.drcd.a11;
    	drcd.b0 = t.drcd.b0;
    	drcd.b1 = t.drcd.b1;
    }

}
