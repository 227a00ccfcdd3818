/*
 * Holds a symbol's origin, size and a one-byte-per-pixel mask, built either from a ready mask or
 * by unpacking an image packed one bit per pixel.
 */
package tornado.graph.colors;

public class CSymbol
{
	final int XOrg;
	final int YOrg;
	final int W;
	final int H;
	final byte[] Mask;

	public CSymbol(int xorg, int yorg, int w, int h, byte[] mask)
	{
		XOrg = xorg;
		YOrg = yorg;
		W = w;
		H = h;
		// A mask whose length is not W*H is dropped, which leaves Mask null.
		if (mask.length == W * H)
			Mask = mask;
		else
			Mask = null;
	}

	/**
	 * Bytes 0 to 3 of img give the x origin, y origin, height and row width in bytes, so img[3] =
	 * 2 gives W = 16; H rows of packed bits follow from index 4.
	 */
	public CSymbol(byte[] img)
	{
		int i, z, cx, cy, nx, ind;
		byte b;
		XOrg = img[0];
		YOrg = img[1];
		H = img[2];
		W = img[3] * 8;
		Mask = new byte[W * H];
		for (cy = 0, i = 3; cy < H; cy++)
		{
			for (cx = 0, ind = cy * W; cx < W; cx += 8)
			{
				z = cx;
				b = img[++i];
				nx = cx + 8;
				while (cx < nx)
				{
					// Bits are read from the most significant one down, so a set bit becomes 0xff
					// and a clear bit 0; byte 0xA0 yields ff, 00, ff, 00, 00, 00, 00, 00.
					Mask[ind] = (b & 0x80) != 0 ? ((byte) 0xff) : 0;
					b <<= 1;
					++ind;
					++cx;
				}
				cx = z;
			}

		}
	}

	public int GetHeight()
	{
		return H;
	}

	public int GetWidth()
	{
		return W;
	}

}
