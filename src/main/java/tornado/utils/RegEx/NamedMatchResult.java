/*
 * Regex match result that also exposes groups by name, as a name-to-text map, as an ordered list
 * and by position.
 */
package tornado.utils.RegEx;

import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;

public interface NamedMatchResult extends MatchResult
{
    Map<String, String> namedGroups();
    List<String> orderedGroups();
    int start(String name);
    int end(String name);
    String group(String name);
}
