/*
 * Configures the shared chart provider for marine charts, with 21 layers whose mask travels in the
 * TrsLayers URL parameter, all layers switched on at construction, PNG by default and a scale
 * converter the caller may replace, as the zoom-level subclass does.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.autoloaders.EMapType;
import tornado.charts.math.IScaleConverter;

public class BelrinixTRSChartProvider extends BelrinixChartProvider {
	public BelrinixTRSChartProvider() {
		this(ECrtImageFormat.Png);
	}

	public BelrinixTRSChartProvider(ECrtImageFormat crtImageFormat) {
		this(crtImageFormat, new BelrinixScaleConverter());
	}

	public BelrinixTRSChartProvider(
		ECrtImageFormat crtImageFormat,
		IScaleConverter scaleConverter) {
		
		// Inset is bit 0 and Coastline object bit 20 of the mask, so 2097151 is 2^21 − 1.
		super(crtImageFormat,
			new BelrinixLayerManager("TrsLayers", 
				new String[]{ "Inset", "Coastline", "Drying area", 
					"Depth contour", "Lighthouse", "Buoy", "Racon", 
					"Sounding", "Drying height", "Isolated danger", 
					"Line", "Recommended route", "Circle", "Current", 
					"Text", "Information", "Other feature", "Ground", 
					"Contour line", "Height", "Coastline object" }),
				scaleConverter);

		// all 21 layers enabled
		layerManagerImpl.setLayersMask(2097151L);
	}

	@Override
	public String getCommand() {
		return "ImageTrsAutoEx";
	}

	@Override
	public String getName() {
		return "TRS";
	}

	@Override
	public String getDescription() {
		return "Marine charts";
	}
	
	@Override
	public EMapType getType() {
		return EMapType.Nautical;
	}
}
