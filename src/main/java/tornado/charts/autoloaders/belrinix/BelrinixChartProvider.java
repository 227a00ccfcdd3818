/*
 * Holds the request and reply logic shared by the concrete chart providers, which supply only an
 * image format, layer manager, scale converter and command name. generateRequest turns a view
 * state plus the layer manager's mask and overlay flags into one relative service URL, and
 * processReply reads the binary answer into a raster chart. User settings live in the layer
 * manager and are saved and restored as one space-separated string.
 */
package tornado.charts.autoloaders.belrinix;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tornado.charts.autoloaders.AbstractChartProvider;
import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.chart.CChartViewState;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterSingleImageChart;
import tornado.charts.math.IScaleConverter;
import tornado.utils.DataRequestor.BinaryReader;

public abstract class BelrinixChartProvider extends AbstractChartProvider {

	private final ECrtImageFormat imageFormat;
	protected final BelrinixLayerManager layerManagerImpl;
	private final IScaleConverter scaleConverter;

	public BelrinixChartProvider(
		ECrtImageFormat crtImageFormat,
		BelrinixLayerManager layerManagerImpl,
		IScaleConverter scaleConverter) {
		
		this.imageFormat = crtImageFormat;
		this.layerManagerImpl = layerManagerImpl;
		this.scaleConverter = scaleConverter;
	}

	@Override
	public IScaleConverter getScaleConverter() {
		return this.scaleConverter;
	}

	@Override
	public BelrinixLayerManager getLayerManager() {
		return this.layerManagerImpl;
	}

	@Override
	public void setUserSettingsInternal(String settings) {
		// Expects exactly the layout getUserSettingsInternal writes, such as "2097151 false true
		// true": mask, chart borders, gauge, graticule. Fewer than four tokens throws
		// ArrayIndexOutOfBoundsException, and any flag other than true (ignoring case) parses as
		// false.
		final String[] tokens = settings.split(" ");

		layerManagerImpl.setLayersMask(Long.parseLong(tokens[0]));
		layerManagerImpl.setShowChartBorders(Boolean.parseBoolean(tokens[1]));
		layerManagerImpl.setShowGauge(Boolean.parseBoolean(tokens[2]));
		layerManagerImpl.setShowGraticule(Boolean.parseBoolean(tokens[3]));
	}
	
	@Override
	public String getUserSettingsInternal() {
		return String.format(
			"%d %s %s %s", 
			this.layerManagerImpl.getLayersMask(), 
			this.layerManagerImpl.getShowChartBorders(), 
			this.layerManagerImpl.getShowGauge(),
			this.layerManagerImpl.getShowGraticule());
	}
	
	@Override
	protected List<String> generateRequest(
		final IChartViewState chartViewState) {
		
		// The long casts truncate centre latitude, longitude and rotation toward zero, and the
		// overlay flags go out as 1 or 0 rather than the true/false text of the settings string.
		final String urlString =
			String.format(
				"Services/Charts/Chart.ashx?Command=%s&%s=%d&width=%d&height=%d&clat100sec=%d&clon100sec=%d&scale=%d&rotation=%d&showChartBorders=%s&showGauge=%s&showGraticule=%s&format=%s&IsPrefixUsed=IsPrefixUsed&SizeIncluding=SizeIncluding",
				getCommand(), 
				this.layerManagerImpl.getLayersMaskParamName(),
				this.layerManagerImpl.getLayersMask(), 
				chartViewState.getWidth(),
				chartViewState.getHeight(), 
				(long) chartViewState.getCenterLat(),
				(long) chartViewState.getCenterLon(), 
				generateScale(chartViewState.getScale()),
				(long) chartViewState.getRotation(),
				this.layerManagerImpl.getShowChartBorders() ? "1" : "0",
				this.layerManagerImpl.getShowGauge() ? "1" : "0",
				this.layerManagerImpl.getShowGraticule() ? "1" : "0", 
				this.imageFormat.toString());

		final ArrayList<String> list = new ArrayList<String>();

		// Only one URL is built, and processReply relies on this by reading just the first stream
		// in the result map.
		list.add(urlString);

		return list;
	}

	@Override
	protected IRasterChart processReply(
		IChartViewState chartViewState,
		Map<String, InputStream> requestResult) {

		final InputStream inputStream =
			requestResult.values().iterator().next();

		final IChartViewState newChartViewState;
		
		try {
			// The reply starts with an int result code; zero is followed by the view state and
			// then the image bytes, and any other value by an error message string.
			final int resultCode = BinaryReader.readInt(inputStream);
			
			if (resultCode != 0) {
				System.out.format("cartography result code: %d\n", resultCode);
				String errorMessage = BinaryReader.readString(inputStream);
				throw new RuntimeException(errorMessage);
			}

			// Reading the view state advances the stream to the image bytes, so it must come
			// before setImage consumes the rest.
			newChartViewState = CChartViewState.readFromStream(inputStream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		final IRasterSingleImageChart rasterChart =
			this.chartFactory.createRasterSingleImageChart();

		rasterChart.setImage(inputStream, this.imageFormat, newChartViewState);

		return rasterChart;
	}
	
	/**
	 * Truncates rather than rounds, so 12500.9 becomes 12500.
	 */
	private static long generateScale(double scale) {
		return (long) scale;
	}
	
	protected abstract String getCommand();
}
