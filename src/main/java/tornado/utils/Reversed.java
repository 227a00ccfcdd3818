package tornado.utils;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Iterates a list from its end to its start, leaving the list as it is.
 */
public final class Reversed
{
	private Reversed()
	{
	}

	public static <T> Iterable<T> getReversed(final List<T> list)
	{
		return new Iterable<T>()
		{
			public Iterator<T> iterator()
			{
				final ListIterator<T> it = list.listIterator(list.size());
				return new Iterator<T>()
				{
					public boolean hasNext()
					{
						return it.hasPrevious();
					}

					public T next()
					{
						return it.previous();
					}
				};
			}
		};
	}
}
