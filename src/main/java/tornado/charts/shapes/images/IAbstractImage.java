/*
 * Describes an image by its name, scale, width and height.
 */
package tornado.charts.shapes.images;

public interface IAbstractImage
{
	String getImageName();
	int getScale();

	int getWidth();
	int getHeight();
}
