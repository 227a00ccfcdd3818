/*
 * Static string helpers; the private constructor keeps the class from being instantiated.
 */
package tornado.utils;

import java.util.Iterator;

public final class StringUtils
{
	private StringUtils()
	{
	}

	/**
	 * Joins the items' string forms, separated by the given separator.
	 */
	public static String join(Iterable<?> items, String separator)
	{
		final StringBuilder result = new StringBuilder();
		for (Iterator<?> it = items.iterator(); it.hasNext();)
		{
			result.append(it.next());
			// The separator goes only between items: a, b, c joined with ", " gives "a, b, c", and
			// no items give an empty string.
			if (it.hasNext())
				result.append(separator);
		}
		return result.toString();
	}

	public static boolean isNullOrWhitespace(String value)
	{
		// trim drops characters up to U+0020, so a value of only spaces, tabs or newlines counts
		// as blank.
		return value == null || value.trim().length() == 0;
	}
}
