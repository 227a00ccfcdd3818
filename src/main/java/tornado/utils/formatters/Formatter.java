/*
 * Shared DecimalFormat padding to three integer digits and one decimal, e.g. 5.27 gives 005.3.
 */
package tornado.utils.formatters;

import java.text.DecimalFormat;

public class Formatter {
    public static final DecimalFormat SogFormatter = new DecimalFormat("000.0");
}
