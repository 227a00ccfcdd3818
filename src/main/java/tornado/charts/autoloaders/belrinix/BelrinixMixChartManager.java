/*
 * Picks the TRS marine provider or the DCW land provider by the view's scale denominator: above
 * 1,000,000 gives DCW, while 1,000,000 or less stays on TRS.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.autoloaders.ChartManager;
import tornado.charts.autoloaders.IChartProviderFactory;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChartFactory;

public class BelrinixMixChartManager extends ChartManager {

	BelrinixMixChartManager(
		IChartProviderFactory chartProviderFactory, 
		IRasterChartFactory chartFactory) {
			
		super("TRS|DCW", chartProviderFactory, chartFactory);
	}

	@Override
	public void setBestChartProvider(IChartViewState crtViewState) {
		if (crtViewState.getScale() > 1000000) {
			setProvider("DCW");
		} else {
			setProvider("TRS");
		}
	}
}
