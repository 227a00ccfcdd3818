package tornado.Common.Generalizing;

import tornado.charts.generalizing.ImageGeneralizator;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;

public class VesselImageGeneralizator extends ImageGeneralizator {
    public VesselImageGeneralizator(){
        addLowermost(5E6,
                CAbstractImageCacheSingleton.getInstance().get("symbol_vessel_big.gif"));
		this.add(5E6, 5E7, 
				CAbstractImageCacheSingleton.getInstance().get("symbol_vessel_medium.gif"));
		addUppermost(5E7, 
				CAbstractImageCacheSingleton.getInstance().get("symbol_vessel_small.gif"));
    }
}
