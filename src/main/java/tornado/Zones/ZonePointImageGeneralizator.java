/*
 * Sets up an image generalizator for zone points with three bands split at two thresholds: the
 * cached track point image for the lowest band, and images made from that image's name with
 * arguments 5 and 3 for the middle and top bands.
 */
package tornado.Zones;

import tornado.charts.generalizing.ImageGeneralizator;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;
import tornado.charts.shapes.images.CAbstractImageFactory;
import tornado.charts.shapes.images.IAbstractImage;

public class ZonePointImageGeneralizator  extends ImageGeneralizator{
	private static final double DIST_FOR_MARKS_0 = 5000000;
	private static final double DIST_FOR_MARKS_1 = 50000000;

	public ZonePointImageGeneralizator(){
		IAbstractImage abstractImage = CAbstractImageCacheSingleton.getInstance().get("track_point.gif");
		addLowermost(DIST_FOR_MARKS_0, abstractImage);
		// The middle band runs from 5,000,000 up to 50,000,000, bounded by the two constants.
		add(DIST_FOR_MARKS_0, DIST_FOR_MARKS_1, CAbstractImageFactory.getFactory().createAbstractImage(abstractImage.getImageName(), 5));
		addUppermost(DIST_FOR_MARKS_1, CAbstractImageFactory.getFactory().createAbstractImage(abstractImage.getImageName(), 3));
	}
}
