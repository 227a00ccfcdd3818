/*
 * Generalizator fixed to images, choosing an image by scale denominator.
 */
package tornado.charts.generalizing;

import tornado.charts.shapes.images.IAbstractImage;

public class ImageGeneralizator extends Generalizator<IAbstractImage> {
}
