/*
 * Configures the shared chart provider for the CD8 command with PNG output, the standard scale
 * converter and a layer manager whose mask travels in the Cd8Layers URL parameter; it reports a
 * nautical chart type.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.autoloaders.EMapType;

public class BelrinixCD8ChartProvider extends BelrinixChartProvider {
	public BelrinixCD8ChartProvider() {
		// Array order fixes each layer's bit in the mask: Display Base is bit 0 and M_QUAL bit 26,
		// so the mask set below is 2^27 − 1 with exactly these bits on.
		super(
			ECrtImageFormat.Png, 
			new BelrinixLayerManager("Cd8Layers", new String[] {
				"Display Base", "Standard Display", "Other",
				"Overscale pattern", "Plain Areas", "Simplified Points",
				"Four Shades", "Use SCAMIN", "Full Light Lines", 
				"Show Inform", "Shallow Pattern", "Show Correction",
				"Show National Names", "Show Outdated", "Current Date",
				"SPOT SOUNDINGS", "ISOLATED DANGERS", "CABLES",
				"FERRY ROUTES", "NAMES", "BUOY NAMES",
				"ALL DEPTH CONTOURS", "SEABED", "CURRENTS",
				"REST INFORMATION", "QUESMRK", "M_QUAL"}), 
			new BelrinixScaleConverter());
		
		// all 27 layers enabled
		layerManagerImpl.setLayersMask(134217727L);
	}

	@Override
	public String getCommand() {
		return "ImageCd8AutoEx";
	}

	@Override
	public String getName() {
		return "CD8";
	}

	@Override
	public String getDescription() {
		return "Marine charts S-57";
	}

	@Override
	public EMapType getType() {
		return EMapType.Nautical;
	}
}
