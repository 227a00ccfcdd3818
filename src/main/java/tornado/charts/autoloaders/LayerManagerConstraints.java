package tornado.charts.autoloaders;

/**
 * Class define restrictions for size (width and height)
 * 
 */
public class LayerManagerConstraints {
	/**
	 * Minimum allowed integer value for width
	 */
	private final int minWidth;
	/**
	 * Maximum allowed integer value for width
	 */
	private final int maxWidth;
	/**
	 * Minimum allowed integer value for height
	 */
	private final int minHeight;
	/**
	 * Maximum allowed integer value for height
	 */
	private final int maxHeight;

	/**
	 * @param min_width
	 *            Allowed minimum width
	 * @param max_width
	 *            Allowed maximum width
	 * @param min_height
	 *            Allowed minimum height
	 * @param max_height
	 *            Allowed maximum height
	 */
	public LayerManagerConstraints(int min_width, int max_width,
			int min_height, int max_height) {
		minWidth = min_width;
		maxWidth = max_width;
		minHeight = min_height;
		maxHeight = max_height;
	}

	/**
	 * Convert height parameter to the one, which fits into the height
	 * constraints.
	 * 
	 * @param height
	 *            The initial height to check
	 * @return The value of adjusted height.
	 */
	public int adjustHeight(int height) {
		if (height > maxHeight) {
			height = maxHeight;
		} else if (height < minHeight) {
			height = minHeight;
		}
		return height;
	}

	/**
	 * Convert width parameter to the one, which fits into the width
	 * constraints.
	 * 
	 * @param width
	 *            The initial width to check
	 * @return The value of adjusted width.
	 */
	public int adjustWidth(int width) {
		if (width > maxWidth) {
			width = maxWidth;
		} else if (width < minWidth) {
			width = minWidth;
		}
		return width;
	}
}
