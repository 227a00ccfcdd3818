/*
 * Supplies the width and height that an image wrapper reports.
 */
package tornado.charts.shapes.images;

public interface IImageImplementator
{
	int getWidth();
	int getHeight();
}
