package tornado.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a cookie header ("name=value; Path=/; HttpOnly") into tokens:
 * names at even indexes, each followed by its value (null for a bare attribute).
 */
public class CookieTokenizer
{
	private final List<String> tokens = new ArrayList<String>();

	public int tokenize(String header)
	{
		tokens.clear();
		if (header != null)
		{
			for (String part : header.split(";"))
			{
				if (part.trim().length() == 0)
					continue;
				final int eq = part.indexOf('=');
				tokens.add((eq < 0 ? part : part.substring(0, eq)).trim());
				tokens.add(eq < 0 ? null : unquote(part.substring(eq + 1).trim()));
			}
		}
		return tokens.size();
	}

	public int getNumTokens()
	{
		return tokens.size();
	}

	public String tokenAt(int index)
	{
		return index < tokens.size() ? tokens.get(index) : null;
	}

	private static String unquote(String value)
	{
		return value.length() > 1 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
	}
}
