package tornado.graph.colors;

/**
* Используется для работы с таблицей цветов.
* Предоставляет все необходимые данные для отрисовки (массивы rgb-составляющих, каждый из которых содержит 256 элементов, и rgb массив,
* который содержит то же самое, но в кодировании AARRGGBB-заполнения int).
*/
public class CPalette
{
	/**
	 * The arrays are kept as given rather than copied, so the getters hand out the live tables.
	 */
	private byte[] r, g, b;
	private int[] rgb;
	
	public final CPaletteIndex Red;
	public final CPaletteIndex Green;
	public final CPaletteIndex Blue;
	public final CPaletteIndex Black;
	public final CPaletteIndex White;
	public final CPaletteIndex Gray;
	public final CPaletteIndex Brown;
	public final CPaletteIndex Yellow;
	public final CPaletteIndex Magenta;
	public final CPaletteIndex Orange;

	/**
	 * Creates, fill palette
	 * @param red
	 * массив из 256 байтов - компонент красный
	 * @param green
	 * массив из 256 байтов - компонент зеленый
	 * @param blue
	 * массив из 256 байтов - компонент синий
	 */
	public CPalette(byte[] red, byte[] green, byte[] blue)
	{
		// r, g and b must be set before the colour lookups below, which read them. Each array
		// needs at least 256 entries.
		r = red;
		g = green;
		b = blue;
		rgb = new int[256];
		// The masks undo byte sign extension, since (byte)0xC8 shifted alone would set the top
		// bits too. Alpha stays 0, and this table is built only once.
		for(int i = 0; i < 256; i++) rgb[i] = ((r[i] << 16) & 0x00FF0000) | ((g[i] << 8) & 0x0000FF00) | ((b[i] << 0) & 0x000000FF);
		
		// 256-7*8 is 200, so Red targets (200, 0, 0).
		Red = FindIndexOfNearestColor((byte)(256-7*8), (byte)0, (byte)0);
		Green = FindIndexOfNearestColor((byte)0, (byte)(256-7*8), (byte)0);
		Blue = FindIndexOfNearestColor((byte)0, (byte)0, (byte)(256-7*8));
		Black = FindIndexOfNearestColor((byte)0, (byte)0, (byte)0);
		White = FindIndexOfNearestColor((byte)255, (byte)255, (byte)255);
		Gray = FindIndexOfNearestColor((byte)(256-4*31), (byte)(256-4*31), (byte)(256-4*31));
		Brown = FindIndexOfNearestColor((byte)(256-4*19), (byte)(256-4*32), (byte)0);
		Yellow = FindIndexOfNearestColor((byte)(256-1*4), (byte)(256-9*4), (byte)0);
		Magenta = FindIndexOfNearestColor((byte)(256-4*19), (byte)0, (byte)(256-4*19));
		Orange = FindIndexOfNearestColor((byte)(256-1*4), (byte)(28*4), (byte)0);
	}
        
  public byte[] getR() {
    return r;
  }

  public byte[] getG() {
    return g;
  }

  public byte[] getB() {
    return b;
  }

	/**
	 * Получение массива rgb-составляющих каждого из цветов палитры
	 * @return массив (256-ти элементов), каждый элемент содержит rgb-цвета в кодировании AARRGGBB-заполнения int (альфа-канал всегда 0)
	 */
	public int[] getRgb()
  {
		return rgb;
	}

	/**
	 * Поиск индекс цвета палитры, "наиболее близкого" по указанным
	 * составляющим RGB 
	 * @param red красный составляющий
	 * @param green зеленый составляющий
	 * @param blue синий составляющий
	 * @return индекс, ближайший цвет из палитры
	 */
	public final CPaletteIndex FindIndexOfNearestColor(byte red, byte green, byte blue) {
		// 4096 exceeds the largest possible distance of about 441, so index 0 is always taken
		// first. Strict < keeps the lowest index on ties, and truncating to int ties colours less
		// than 1 apart.
		int minDist = 64*64;
		int minIndex = 0;
		int i, dist;
		for(i=0; i != 256; i++) {
			// components as unsigned values, 0 to 255
			dist = (int)Math.sqrt(((red&0xFF)-(r[i]&0xFF))*((red&0xFF)-(r[i]&0xFF))
						    +((green&0xFF)-(g[i]&0xFF))*((green&0xFF)-(g[i]&0xFF))
						    +((blue&0xFF)-(b[i]&0xFF))*((blue&0xFF)-(b[i]&0xFF)));
			if (dist<minDist) {
				minDist=dist;
				minIndex=i;
			}
		}
		return new CPaletteIndex(minIndex);
	}
}
