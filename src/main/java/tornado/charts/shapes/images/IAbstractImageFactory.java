/*
 * Creates images by name, with or without an explicit scale.
 */
package tornado.charts.shapes.images;

public interface IAbstractImageFactory
{
	IAbstractImage createAbstractImage(String imageName, int scale);
	IAbstractImage createAbstractImage(String imageName);
}
