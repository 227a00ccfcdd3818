/*
 * A TRS marine chart provider that swaps the standard scale steps for a zoom-level converter built
 * from 1 and 19.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.autoloaders.ZoomLevelToScaleConverter;

public class BelrinixZoomLevelTRSChartProvider extends BelrinixTRSChartProvider {
	public BelrinixZoomLevelTRSChartProvider() {
		super(ECrtImageFormat.Png, new ZoomLevelToScaleConverter(1, 19));
	}
}
