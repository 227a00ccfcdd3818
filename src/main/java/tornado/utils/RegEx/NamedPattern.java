/*
 * Compiles the expression with java.util.regex and also scans its source text for (?<name>
 * openings, listing the names in the order they appear. matcher hands that list, with each new
 * Matcher, to NamedMatcher.
 */
package tornado.utils.RegEx;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression that knows the names of its (?<name>...) groups.
 */
public class NamedPattern
{
	private static final Pattern GroupName = Pattern.compile("\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>");

	private final Pattern pattern;
	private final List<String> groupNames = new ArrayList<String>();

	private NamedPattern(String regex, int flags)
	{
		// Compiling comes first, so an invalid expression or a repeated group name throws
		// PatternSyntaxException before any name is listed.
		pattern = Pattern.compile(regex, flags);
		final Matcher m = GroupName.matcher(regex);
		while (m.find())
			groupNames.add(m.group(1));
	}

	public static NamedPattern compile(String regex, int flags)
	{
		return new NamedPattern(regex, flags);
	}

	public NamedMatcher matcher(CharSequence input)
	{
		return new NamedMatcher(pattern.matcher(input), groupNames);
	}
}
