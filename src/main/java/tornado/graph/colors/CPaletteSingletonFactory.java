/*
 * Provides one shared palette, loaded through PaletteLoader the first time getInstance is called;
 * if every load attempt fails, the shared instance stays null.
 */
package tornado.graph.colors;

public class CPaletteSingletonFactory
{
	private static PaletteLoader paletteLoader = new PaletteLoader();

	private static class SingletonHolder
	{
		public static CPalette instance = paletteLoader.getPalette();
	}

	public static CPalette getInstance()
	{
		return SingletonHolder.instance;
	}
}
