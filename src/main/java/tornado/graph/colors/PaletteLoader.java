/*
 * Builds a 256-entry palette from the built-in default table, retrying up to ten times and
 * returning null if every attempt fails. The table holds 256 four-byte entries in blue, green, red
 * order, and the fourth byte of each entry is skipped. A chart-server stream method checks a
 * four-byte status header before returning palette data.
 */
package tornado.graph.colors;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class PaletteLoader
{
	/**
	 * Number of loadPalette calls getPalette makes before it gives up.
	 */
	private static final int amountAttempts = 10;

	public CPalette getPalette()
	{
		CPalette palette = null;
		int counter = amountAttempts;
		// Stops at the first non-null palette; if all ten attempts fail, palette is still null
		// when returned.
		while (counter != 0)
		{
			palette = loadPalette();
			if (palette != null)
				break;
			--counter;
		}
		return palette;
	}

	private CPalette loadPalette()
	{
		CPalette palette = null;
		byte[] r = new byte[256];
		byte[] g = new byte[256];
		byte[] b = new byte[256];
		byte[] data = new byte[256 * 4];
		int i;

		try
		{
			InputStream inputStream = getDefaultPaletteStream();
			// A single read must fill all 1024 bytes; a short read leaves palette null for this
			// attempt.
			if (  inputStream != null
					&& inputStream.read(data) == data.length)
			{
				for (i = 0; i != 256; ++i)
				{
					// Entry i starts at byte 4*i, so entry 2 takes blue, green and red from bytes
					// 8, 9 and 10, and byte 11 is skipped.
					b[i] = data[i * 4 + 0];
					g[i] = data[i * 4 + 1];
					r[i] = data[i * 4 + 2];
				}
				palette = new CPalette(r, g, b);
			}
		}
		catch (Exception ex)
		{
		}
		// Any exception during reading is swallowed, so a failure shows up only as a null return.
		return palette;
	}

	private InputStream getDefaultPaletteStream()
	{
		return new ByteArrayInputStream(DefaultPalette.DEFAULT_PALETTE);
	}

	/**
	 * Accepts the response only when it is exactly 4 + 1024 bytes and its leading int status is 0,
	 * returning the stream after that status is read; otherwise it returns null.
	 */
	private InputStream getPaletteStreamFromChartServer() throws IOException
	{
		DataRequest req = DataRequest.createDataRequest("Services/Charts/Chart.ashx?Command=Palette");
		InputStream stream;
		if (req.getDataSize() == 4 + 256 * 4)
		{
			stream = req.createInputStream();
			int rc = BinaryReader.readInt(stream);
			if (rc != 0)
			{
				stream = null;
			}
		}
		else
		{
			stream = null;
		}

		return stream;
	}
}
