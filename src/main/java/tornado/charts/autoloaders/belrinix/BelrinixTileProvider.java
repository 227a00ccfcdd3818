/*
 * Supplies map tiles in a day or night palette, building each tile URL from x, y and zoom plus an
 * access token fetched once from a service while the provider is constructed. The palette chooses
 * both the settings handed to the base tile provider and the URL path.
 */
package tornado.charts.autoloaders.belrinix;

import java.io.IOException;
import java.io.InputStream;

import tornado.charts.autoloaders.ChartProviderSettings;
import tornado.charts.autoloaders.tiles.TileChartProvider;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.RequestParameters;

public class BelrinixTileProvider extends TileChartProvider {

	private final Palette palette;
	private String token;
	
	public enum Palette {
		Day,
		Night
	}
	
	public BelrinixTileProvider() {
		this(Palette.Day);
	}

	public BelrinixTileProvider(Palette palette) {
		// createSettings is static because it runs inside the super call, before this instance's
		// fields are set.
		super(createSettings(palette));
	
		this.palette = palette;
		this.token = null;
		
		DataRequest req = DataRequest.createDataRequest("Services/Charts/GetBelrinixTileToken.ashx");
		// The token stays null if the reply is empty or reading it fails, and the failure is only
		// printed.
		if (req.getDataSize() != 0) {
			InputStream is = req.createInputStream();
			try {
				this.token = BinaryReader.readString(is);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected String getUrl(int x, int y, int z) {
		// The URL counts tile rows from the other edge: at zoom 3 there are 8 rows, so row 2
		// becomes 8 − 2 − 1 = 5.
		final int invertY = invertY(y, z);
		
		final String s;
		
		switch (this.palette) {
		case Night:
			s = String.format(
				"http://wms.belrinix.com/tms/1.0.0/tx97-night/%d/%d/%d.png?token=%s", 
				z, 
				x, 
				invertY,
				this.token);			
			break;
		default:
			s = String.format(
				"http://wms.belrinix.com/tms/1.0.0/tx97/%d/%d/%d.png?token=%s", 
				z, 
				x, 
				invertY,
				this.token);
			break;
		}

		return s;
	}

	private int invertY(int y, int z) {
		final int maxY = (int)Math.pow(2,  z);
		return maxY - y - 1;
	}

	private static ChartProviderSettings createSettings(final Palette palette) {
		final ChartProviderSettings settings;
		
		switch (palette) {
			case Night:
				settings = ChartProviderSettings.createBelrinixTileSettings("BelrinixNightTiles", "Belrinix Night Tile");			
				break;
			default:
				settings = ChartProviderSettings.createBelrinixTileSettings("BelrinixTiles", "Belrinix Tile");
				break;
		}

		return settings;
	}

	@Override
	protected RequestParameters getRequestParameters() {
		final RequestParameters requestParameters = new RequestParameters();
		requestParameters.setUseCache(true);
		requestParameters.setTryCount(2);
		requestParameters.setThreadsCount(16);
		return requestParameters;
	}
}
