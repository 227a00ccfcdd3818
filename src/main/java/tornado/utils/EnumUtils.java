package tornado.utils;

public final class EnumUtils
{
	private EnumUtils()
	{
	}

	/**
	 * The constant whose name equals the given one, ignoring case; null if there is none.
	 */
	public static <T extends Enum<T>> T valueOfIgnoreCase(Class<T> enumClass, String name)
	{
		for (T value : enumClass.getEnumConstants())
		{
			if (value.name().equalsIgnoreCase(name))
				return value;
		}
		return null;
	}
}
