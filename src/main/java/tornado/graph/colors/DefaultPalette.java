package tornado.graph.colors;

/**
 * The chart palette used when none is loaded: 256 entries of {B, G, R, 0}, here a grey ramp.
 */
class DefaultPalette
{
	static final byte[] DEFAULT_PALETTE = new byte[256 * 4];

	static
	{
		for (int i = 0; i != 256; ++i)
		{
			DEFAULT_PALETTE[i * 4 + 0] = (byte) i;
			DEFAULT_PALETTE[i * 4 + 1] = (byte) i;
			DEFAULT_PALETTE[i * 4 + 2] = (byte) i;
		}
	}
}
