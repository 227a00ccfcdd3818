/*
 * Keeps per-layer titles and on/off flags plus three overlay switches, and converts the flags to
 * and from a bit mask in which bit i stands for layer i. The providers send that mask with each
 * chart request under the parameter name given here.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.autoloaders.ILayerManager;

public final class BelrinixLayerManager implements ILayerManager {

	private String[] layers;
	private Boolean[] isLayerEnabled;
	private String layersMaskUrlParamName;
	
	private boolean showChartBorders = false;
	private boolean showGauge = true;
	private boolean showGraticule = true;

	public BelrinixLayerManager(
		final String layersMaskUrlParamName,
		final String[] layers) {
		
		this.layers = layers;
		// The flags start unset and are filled by setLayersMask, which each provider calls in its
		// constructor.
		this.isLayerEnabled = new Boolean[layers.length];
		this.layersMaskUrlParamName = layersMaskUrlParamName;
	}

	@Override
	public int getCount() {
		return this.layers.length;
	}

	@Override
	public boolean getIsLayerEnabled(int layerIndex) {
		return this.isLayerEnabled[layerIndex];
	}

	@Override
	public void setIsLayerEnabled(
		final int layerIndex, 
		final boolean isEnabled) {
		
		this.isLayerEnabled[layerIndex] = isEnabled;
	}

	@Override
	public String getLayerTitle(final int layerIndex) {
		return this.layers[layerIndex];
	}

	public String getLayersMaskParamName() {
		return this.layersMaskUrlParamName; 
	}
	
	public boolean getShowGauge() {
		return this.showGauge;
	}
	
	public final void setShowGauge(boolean enable) {
		this.showGauge = enable;
	}

	public boolean getShowGraticule() {
		return this.showGraticule;
	}
	
	public final void setShowGraticule(boolean enable) {
		this.showGraticule = enable;
	}
	
	public boolean getShowChartBorders() {
		return this.showChartBorders;
	}
	
	public final void setShowChartBorders(boolean enable) {
		this.showChartBorders = enable;
	}
	
	public long getLayersMask() {
		long result = 0;
		// Walks the layers in index order with a moving single-bit mask; with three layers where
		// only 0 and 2 are on, the result is 1 | 4 = 5.
		for (long mask = 1, i = 0; i != this.layers.length; ++i) {
			if (this.isLayerEnabled[(int) i]) {
				result |= mask;
			}

			mask <<= 1;
		}

		return result;
	}

	public void setLayersMask(long layersMask) {
		for (int i = 0; i != this.layers.length; ++i) {
			// Reads the lowest bit and then shifts, so mask bits beyond the layer count are
			// ignored.
			this.isLayerEnabled[i] = (1 & layersMask) != 0;
			layersMask >>= 1;
		}
	}
}
