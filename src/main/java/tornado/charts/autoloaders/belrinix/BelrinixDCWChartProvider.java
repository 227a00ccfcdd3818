/*
 * Configures the shared chart provider for land maps, with forty layers whose mask travels in the
 * DcwLayers URL parameter, the standard scale converter, all layers switched on at construction
 * and an image format chosen by the caller, PNG by default.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.autoloaders.EMapType;

public class BelrinixDCWChartProvider extends BelrinixChartProvider {
	public BelrinixDCWChartProvider() {
		this(ECrtImageFormat.Png);
	}

	public BelrinixDCWChartProvider(ECrtImageFormat crtImageFormat) {
		// Array order fixes each layer's bit in the mask: Culture landmark area is bit 0 and
		// Utility line text bit 39, so the mask set below is 2^40 − 1, well within a long.
		super(crtImageFormat, 
			new BelrinixLayerManager("DcwLayers", new String[]{
				"Culture landmark area", "Drainage area", 
				"Hypsography area", "Land cover area", 
				"Political/ocean area", "Populated area", 
				"Vegetation area", "Culture landmark line", 
				"Drainage line", "Hypsography line", 
				"Hypsography-supplemental line", "Ocean feature line", 
				"Physiography line", "Political/ocean line", 
				"Railroad line", "Road line", 
				"Transportation structure line", "Utility line", 
				"Culture landmark point", "Drainage point", 
				"Drainage-supplemental point", "Hypsography point", 
				"Hypsography-supplemental point", "Land cover point", 
				"Ocean feature point", "Political/ocean point", 
				"Populated place", "Transportation structure point", 
				"Airport", "Culture landmark text", 
				"Drainage feature text", "Land cover text", 
				"Ocean feature text", "Physiography feature text", 
				"Political/ocean text", "Populated place text", 
				"Railroad text", "Road text", 
				"Transportation structure text", "Utility line text"}), 
				new BelrinixScaleConverter());

		// all 40 layers enabled
		layerManagerImpl.setLayersMask(1099511627775L);
	}

	@Override
	public String getName() {
		return "DCW";
	}

	@Override
	public String getDescription() {
		return "Land maps";
	}

	@Override
	public String getCommand() {
		return "Image2Ex";
	}
	
	@Override
	public EMapType getType() {
		return EMapType.Geo;
	}
}
