/*
 * Holds one process-wide image factory; initInstance must run before getFactory is used, since the
 * field starts as null.
 */
package tornado.charts.shapes.images;

public class CAbstractImageFactory
{
	private static IAbstractImageFactory factory;

	public static void initInstance(IAbstractImageFactory abstractImageFactory)
	{
		factory = abstractImageFactory;
	}

	public static IAbstractImageFactory getFactory()
	{
		return factory;
	}


}
