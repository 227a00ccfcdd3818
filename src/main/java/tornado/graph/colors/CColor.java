package tornado.graph.colors;

/**
 * Класс цвета.
 * Используется для мягкого перехода от цветовой модели описанной 32-битным целым,
 * к цветовой модели, использующей понятие палитры (палитровый номер цвета из 256).
 */
public class CColor
{
	public final int COLOR_DEFAULT = -1;
	private int color; /* целое, кодирующее цвет */

	public CColor(int color)
	{
		this.color = color;
	}

	/**
	 * Перевод цвета в палитровый индекс
	 *
	 * @param defaultIndex индекс цвета, использующийся когда цвет по умолчанию
	 * @return индекс цвета, полученный из цвета (color)
	 */
	public CPaletteIndex toPaletteIndex(CPaletteIndex defaultIndex)
	{
		return (color != COLOR_DEFAULT) ? (new CPaletteIndex(color, true)) : defaultIndex;
	}

	public int toInt()
	{
		return color;
	}
}
