/*
 * Expects parameters to be found and removed by name whatever the letter case, whether they were
 * parsed from the URL, added singly or added from a map. Also expects a parsed value that contains
 * an equals sign to survive intact.
 */
package tornado.utils;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class CUrlWithQueryStringBuilderTest {
	@Test
	public void parametersAreFoundAndRemovedByNameWhateverItsCase() {
		final CUrlWithQueryStringBuilder url = new CUrlWithQueryStringBuilder("http://host/a.ashx?vessel=5")
				.addParameter("From", "10").addParameters(Collections.singletonMap("kind", "All"));

		assertEquals("5", url.getParameter("vessel"));
		assertEquals("10", url.getParameter("from"));
		assertEquals("All", url.getParameter("Kind"));
		url.removeParameter("vessel").removeParameter("from").removeParameter("kind");
		// Removing all three parameters is expected to leave the bare path, with no trailing
		// question mark.
		assertEquals("http://host/a.ashx", url.toString());
	}

	@Test
	public void aParsedValueKeepsItsEqualsSigns() {
		final CUrlWithQueryStringBuilder url = new CUrlWithQueryStringBuilder("http://host/a.ashx?filter=a=b");

		assertEquals("a=b", url.getParameter("filter"));
		// The name is expected to come back upper-cased, with the pair split only at its first
		// equals sign.
		assertEquals("http://host/a.ashx?FILTER=a=b", url.toString());
	}
}
