/*
 * Builds a Generalizator with integer results for contiguous ranges from 4000 up to 75000000, and
 * the result falls from 14 to 6 as the range rises.
 */
package tornado.Common.Generalizing;

import tornado.charts.generalizing.Generalizator;

public class VesselSternSizeGeneralizator extends Generalizator<Integer> {
    public VesselSternSizeGeneralizator(){
		super();
		addLowermost(4000, 14);
		add(4000, 40000, 12);
		add(40000, 400000, 10);
		add(400000, 4000000, 9);
		add(4000000, 40000000, 8);
		add(40000000, 75000000, 7);
		addUppermost(75000000, 6);
    }
}
