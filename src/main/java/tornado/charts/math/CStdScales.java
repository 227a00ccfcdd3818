package tornado.charts.math;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Standard scales list manager. Used to get access to standard scale values.
 * 
 *
 */
public class CStdScales {

	/**
	 * Shared by all callers. setScaleConverter must run before any scale query, since every query
	 * dereferences it.
	 */
	static private IScaleConverter scaleConverter;
	static private Vector<IStdScalesObserver> observerList = new Vector<IStdScalesObserver>();
	static private CStdScalesObserver scaleConverterObserver = new CStdScalesObserver();

	
	static public void attach(IStdScalesObserver observer) {
		observerList.add(observer);
	}
	
	/**
	 * Detaches observer from scale list change notifications
	 * @param observer 
	 */
	static public void detach(IStdScalesObserver observer) {
		observerList.remove(observer);
	}
	
	
	
	/**
	 * The observer moves from the old converter to the new one so converter changes keep reaching
	 * observers here. Setting the same converter does nothing.
	 */
	static public void setScaleConverter(IScaleConverter converter) {
		if (scaleConverter != converter) {
			if (scaleConverter != null) {
				scaleConverter.detach(scaleConverterObserver);
			}
			scaleConverter = converter;
			scaleConverter.attach(scaleConverterObserver);

			notifyScaleListChanged();
		}
	}
	

	
	
	/**
	 * Minimal available scale denominator 
     * @return
     */
    static public double getMinScaleDenominator () {
    	return scaleConverter.getMinScaleDenominator();
	}
    
    /**
	 * Maximal available scale denominator 
     * @return
     */
    static public double getMaxScaleDenominator () {
    	return scaleConverter.getMaxScaleDenominator();
	}

    static public double scaleNumToDenominator(int scale_num) {
    	return scaleConverter.scaleNumToDenominator(scale_num);
	}

    static public int scaleDenominatorToNum (double denominator) {
    	return scaleConverter.scaleDenominatorToNum(denominator);		
	}
    
    static public double adjustScaleDenominator(double denominator) {
    	// Clamps into the available range, e.g. with min 1000 and max 500000, 200 gives 1000 and
    	// 900000 gives 500000.
    	return Math.min(getMaxScaleDenominator(), Math.max(getMinScaleDenominator(), denominator));
	}
	   
	static public double scaleTextToDenominator(String text) {
		return scaleNumToDenominator(scaleConverter.scaleTextToNum(text));
	}

    static public String scaleDenominatorToText(double denominator) {
		return scaleConverter.scaleNumToText(scaleDenominatorToNum(denominator));
	}


	/**
	 * Returns scale values list
	 * @return
	 */
	static public List<String> getScalesText() {
		// Scale numbers run inclusively from the number of the minimal denominator to that of the
		// maximal one.
		int scale_min = scaleDenominatorToNum(getMinScaleDenominator());
		int scale_max = scaleDenominatorToNum(getMaxScaleDenominator());
		
		List<String> list = new ArrayList<String>();
		for (int scale_num = scale_min; scale_num <= scale_max; scale_num++) {
			list.add(scaleConverter.scaleNumToText(scale_num));	
		}
		return list;
	}

    
    /**
     * Fits the scope to the two points - centers it between them and sets
     * the first standard scale denominator that is not below the fitted one
     * @param scope - scope to be optimized
     * @param width - screen width
     * @param height - screen height
     * @param mp1 - first point
     * @param mp2 - second point
     */
	//scope optimize
	static public void FindBestScope(CScopeDescription scope, int width, int height, GPOINT mp1, GPOINT mp2) {
		// Latitudes go through Mercator ordinates so the center lies midway on the projected
		// chart, not midway in degrees.
		double mltp1 = CrtAux.RadToGeo(CrtAux.RadToMrc(CrtAux.GeoToRad(mp1.getLat100Sec())));
		double mltp2 = CrtAux.RadToGeo(CrtAux.RadToMrc(CrtAux.GeoToRad(mp2.getLat100Sec())));
		double mltpc = 0.5 * (mltp1 + mltp2);
		scope.Center.setLat100Sec(CrtAux.RadToGeo(CrtAux.MrcToRad(CrtAux.GeoToRad(mltpc))));
		scope.Center.setLon100Sec(CrtAux.normalize_lon(0.5 * (mp1.getLon100Sec() + mp2.getLon100Sec())));
		
		
		double mltd = Math.abs(mltp1 - mltp2);
	    double lond = Math.abs(mp1.getLon100Sec() - mp2.getLon100Sec());
	    
	    final double numen =1024.0;
	    // sqrt(1.6384E06) is 1280, so C is 0.8 and X is width/4; e.g. 800x600 gives X 200 and Y
	    // 150.
	    final double denom =Math.sqrt(1.6384E06);
	    double C = numen/denom;
	    double X = 0.3125*C*width;
	    double Y = height*X/width;
	    double eb = X/lond;
	    double ec = Y/mltd;
	    double d = CrtAux.E_RADIUS*CrtAux.GeoToRad(Math.cos(CrtAux.GeoToRad(scope.Center.getLat100Sec() - CrtAux.RadToGeo
	    			(Math.sin(CrtAux.GeoToRad(2*scope.Center.getLat100Sec()))/CrtAux.E_COMPR_2))));
	    // use the smaller of the two axis ratios
	    if (!(ec < eb)) ec = eb;
	    // The smaller ratio gives the larger denominator, so both spans fit on screen.
	    double c0 = d/ec;
	    double c0_adjusted = adjustScaleDenominator(c0);
	    	    	    
	    // Picks the first scale number from 0 whose denominator is not below the clamped value;
	    // denominators must grow with the number.
	    int scroll = 0;
	    while (c0_adjusted > scaleNumToDenominator(scroll)) scroll++;

		scope.ScaleDenom = scaleNumToDenominator(scroll);
	}

    /**
     * Returns the nearest scale denominator - optimized for passing through scale iterator
     * @param scale_denom
     * @return
     */
   static public int FindNearestScaleDenominator(int scale_denom) { 
		int scale_denom_nearest;

		Integer[] scale_denominators_nearest_arr = new Integer[getScaleDenominators().size()];
		scale_denominators_nearest_arr = getScaleDenominators().toArray (scale_denominators_nearest_arr);
		
		
		// Binary search needs the denominators in ascending order; a miss returns the insertion
		// point as -(point)-1.
		int idx1 = Arrays.binarySearch (getScaleDenominators().toArray(), scale_denom);
		if (idx1 < 0) {
			idx1 = ~idx1; //idx of the first element that is larger than key or idx_arr.length if there is no such element 
			if (idx1 == 0) {
				scale_denom_nearest = scale_denominators_nearest_arr[0];
			} else if (idx1 == scale_denominators_nearest_arr.length) {
				scale_denom_nearest = scale_denominators_nearest_arr[scale_denominators_nearest_arr.length - 1];
			} else {
				// A tie goes to the smaller denominator, e.g. between 1000 and 2000, 1500 yields
				// 1000.
				if (scale_denom - scale_denominators_nearest_arr[idx1-1] <= scale_denominators_nearest_arr[idx1] - scale_denom) {
					scale_denom_nearest = scale_denominators_nearest_arr[idx1-1]; 					
				} else {
					scale_denom_nearest = scale_denominators_nearest_arr[idx1];
				}
			}
		} else {
			scale_denom_nearest = scale_denominators_nearest_arr[idx1];
		}
		return scale_denom_nearest;
    }

   
private static List<Integer> getScaleDenominators() {
	int scale_min = scaleDenominatorToNum(getMinScaleDenominator());
	int scale_max = scaleDenominatorToNum(getMaxScaleDenominator());
	
	List<Integer> list = new ArrayList<Integer>();
	for (int scale_num = scale_min; scale_num <= scale_max; scale_num++) {
		// The cast truncates fractional denominators toward zero.
		list.add((int) scaleNumToDenominator(scale_num));	
	}
	return list;
}

		
private static void notifyScaleListChanged() {
	// Observers must not attach or detach from within onScaleListChanged; changing the vector
	// during this loop throws ConcurrentModificationException.
	for(IStdScalesObserver observer : observerList) {
		observer.onScaleListChanged();
	}
}
	
/**
 * Forwards the converter's change notifications to the observers attached here.
 */
private static class CStdScalesObserver implements IStdScalesObserver {
	public void onScaleListChanged() {
		notifyScaleListChanged();
	}
}

	
}
