/*
 * Looks up images by name; the implementation here creates and caches them on demand.
 */
package tornado.charts.shapes.images;

public interface IAbstractImageCache
{
	IAbstractImage get(String imageName);
}
