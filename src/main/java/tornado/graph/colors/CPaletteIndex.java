package tornado.graph.colors;

/**
 * Класс палитрового индекса цвета.
 * В данном случае речь идет о цветовых индексах в цветовой палитре (256 цветов),
 * а не о полной палитре.
 */
public class CPaletteIndex
{
	private final int PALETTE_INDEX_MIN = 0; /* минимальное значение индекса цвета */
	private final int PALETTE_INDEX_MAX = 255; /* максимальное значение индекса цвета */
	private int color;

	public CPaletteIndex()
	{
		color = 0;
	}

	/**
	 * No range check is made here.
	 */
	public CPaletteIndex(int index)
	{
		color = index;
	}

	/**
	 * Для работы в режиме проверки (safe == true) принудительно приводит индекс "color"
	 * к минимальному или максимальному индексу или не изменяет его, если он принадлежит
	 * заданному инервалу.
	 */
	public CPaletteIndex(int index, boolean safe)
	{
		if (safe)
		{
			color = ((index >= PALETTE_INDEX_MIN) ? index : PALETTE_INDEX_MIN);
			color = ((color > PALETTE_INDEX_MAX) ? PALETTE_INDEX_MAX : color);
		}
		else
		{
			color = index;
		}
	}

	public int toInt()
	{
		return color;
	}

	/**
	 * Fixed text that does not include the index.
	 */
	public String toString()
	{
		return "PaletteIndex";
	}
}
