package tornado.charts.autoloaders;

/**
 * The interface of the layer manager
 * <p>
 * The layer manager allows to select layers that should be covered for
 * layer-based services
 */
public interface ILayerManager {
	/**
	 * Returns number of layers for particular chart provider
	 * 
	 * @return Number of layers
	 */
	int getCount();

	/**
	 * Get printable layer title
	 * 
	 * @param idx
	 *            The layer index
	 * @return Printable layer title
	 */
	String getLayerTitle(int idx);

	/**
	 * Get enabled flag state (is layer included for map request).
	 * 
	 * @param idx
	 *            The layer index
	 * @return Current state of enabled flag
	 */
	boolean getIsLayerEnabled(int idx);

	/**
	 * Set enabled flag state (should layer be included for map request.)
	 * 
	 * @param idx
	 *            The layer index
	 * @param enabled
	 *            Enabled flag state
	 */
	void setIsLayerEnabled(int idx, boolean enabled);
}
