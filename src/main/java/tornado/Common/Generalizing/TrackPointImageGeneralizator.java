/*
 * Sets up track point images: a version created from the cached track point image with parameter 5
 * is the lowermost entry at denominatorMin, and the cached image itself is the uppermost entry at
 * the same denominator.
 */
package tornado.Common.Generalizing;

import tornado.charts.generalizing.ImageGeneralizator;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;
import tornado.charts.shapes.images.CAbstractImageFactory;
import tornado.charts.shapes.images.IAbstractImage;

public class TrackPointImageGeneralizator extends ImageGeneralizator {
    public TrackPointImageGeneralizator(){
		IAbstractImage greenRadius = CAbstractImageCacheSingleton.getInstance().get("track_point_min.gif");
		this.addLowermost(denominatorMin, CAbstractImageFactory.getFactory().createAbstractImage(greenRadius.getImageName(),5));
		this.addUppermost(denominatorMin, greenRadius);
    }
}
