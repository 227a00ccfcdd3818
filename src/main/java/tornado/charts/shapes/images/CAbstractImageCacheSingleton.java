/*
 * Gives one shared image cache, created by the JVM when the holder class first loads during the
 * first getInstance call.
 */
package tornado.charts.shapes.images;

public class CAbstractImageCacheSingleton
{
	private static class SingletonHolder
	{
		public static IAbstractImageCache instance = new CAbstractImageCache();
	}

	public static IAbstractImageCache getInstance()
	{
		return SingletonHolder.instance;
	}
}
