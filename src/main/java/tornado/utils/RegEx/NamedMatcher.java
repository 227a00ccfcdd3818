package tornado.utils.RegEx;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class NamedMatcher
{
	private final Matcher matcher;
	private final List<String> groupNames;

	NamedMatcher(Matcher matcher, List<String> groupNames)
	{
		this.matcher = matcher;
		this.groupNames = groupNames;
	}

	public boolean find()
	{
		return matcher.find();
	}

	/**
	 * The text each named group matched in the last match, by group name.
	 */
	public Map<String, String> namedGroups()
	{
		final Map<String, String> result = new LinkedHashMap<String, String>();
		for (String name : groupNames)
			result.put(name, matcher.group(name));
		return result;
	}
}
