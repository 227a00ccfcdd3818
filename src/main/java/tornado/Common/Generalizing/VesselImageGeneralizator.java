/*
 * Assigns the cached vessel symbols to three scale steps: the big image as the lowermost entry at
 * denominatorMin, the medium one between denominatorMin and denominatorMax, and the small one as
 * uppermost at denominatorMax.
 */
package tornado.Common.Generalizing;

import tornado.charts.generalizing.ImageGeneralizator;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;

public class VesselImageGeneralizator extends ImageGeneralizator {
    public VesselImageGeneralizator(){
        addLowermost(denominatorMin,
                CAbstractImageCacheSingleton.getInstance().get("symbol_vessel_big.gif"));
		this.add(denominatorMin, denominatorMax, 
				CAbstractImageCacheSingleton.getInstance().get("symbol_vessel_medium.gif"));
		addUppermost(denominatorMax, 
				CAbstractImageCacheSingleton.getInstance().get("symbol_vessel_small.gif"));
    }
}
