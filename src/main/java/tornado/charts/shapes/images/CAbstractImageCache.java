/*
 * Caches images by name: a missing image is created on first request through the factory set in
 * CAbstractImageFactory, then reused.
 */
package tornado.charts.shapes.images;

import java.util.HashMap;

public class CAbstractImageCache implements IAbstractImageCache
{
	private HashMap<String, IAbstractImage> hashtable = new HashMap<String, IAbstractImage>();

	@Override
	public IAbstractImage get(String imageName)
	{
		IAbstractImage abstractImage = hashtable.get(imageName);
		if (abstractImage == null)
		{
			// CAbstractImageFactory.initInstance must have run first, or getFactory returns null
			// and this call throws.
			abstractImage = CAbstractImageFactory.getFactory().createAbstractImage(imageName);
			hashtable.put(imageName, abstractImage);
		}
		return abstractImage;
	}
}
