/*
 * Single-image raster chart that turns an incoming image stream into a Bitmap. setImage stores the
 * view state and picks a decoder for the image format from CAndroidImageDecoderFactory. It then
 * decodes at the view state's size and keeps the decoder's bitmap. Any exception along the way is
 * printed and turned into a false result. reproject returns false, the overlay methods do nothing
 * and setCentralPoint throws UnsupportedOperationException.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.graphics.Bitmap;

import java.io.InputStream;

import tornado.charts.autoloaders.ECrtImageFormat;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.IRasterSingleImageChart;
import tornado.charts.math.SPOINT;

public class CAndroidRasterChart implements IRasterSingleImageChart {
    private Bitmap bitmap;
    private IChartViewState chartViewState;
    private IAndroidPictDecoder decoder;
    private CAndroidImageDecoderFactory decoderFactory;

    public CAndroidRasterChart() {
        decoderFactory = new CAndroidImageDecoderFactory();
    }

    @Override
    public IChartViewState getChartViewState() {
        return chartViewState;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean setImage(InputStream inputStream, ECrtImageFormat imageFormat, IChartViewState chartViewState) {
        boolean result = true;
        // Stored before decoding, so the new state is kept even when decoding fails, while bitmap
        // keeps its previous value.
        this.chartViewState = chartViewState;

        // The catch also covers the log line, so a null chartViewState ends as false rather than
        // an exception.
        try {
            System.out.println(String.format("Decoding %s image [%dx%dpx]", imageFormat.toString(),
                    chartViewState.getWidth(), chartViewState.getHeight()));
            setImageInternal(inputStream, imageFormat);
            System.out.println("Decoding completed");
        } catch (Exception ex) {
            System.out.println(String.format("Decoding failed: %s", ex.getMessage()));
            result = false;
        }
        return result;
    }

    @Override
    public void setCentralPoint(SPOINT centerPoint) {
        throw new UnsupportedOperationException();
    }

    private void setImageInternal(InputStream inputStream, ECrtImageFormat imageFormat) throws Exception {
        // Replaced on every call; getDecodingTime reports the most recent decoder.
        decoder = decoderFactory.createDecoder(imageFormat);
        if (decoder == null)
            throw new Exception("No decoder found for image format " + imageFormat.toString());

        // Height comes before width, matching the decoder's parameter order.
        boolean isDecoded = decoder.decode(inputStream, chartViewState.getHeight(), chartViewState.getWidth());
        if (!isDecoded)
            throw new Exception("Can't decode image for some reason");

        // Assigned only after a successful decode.
        bitmap = decoder.getBitmap();
    }

    @Override
    public boolean reproject(double minX, double minY, double maxX, double maxY) {
        return false;
    }

    @Override
    public void overlayWithOpacity(IRasterChart rasterChart, double opacity) {

    }

    @Override
    public void overlayWithTransparentColor(IRasterChart rasterChart, int r, int g, int b) {

    }

    /**
     * decoder is null until setImage has run, so calling this earlier throws NullPointerException.
     */
    public long getDecodingTime() {
        return decoder.getRealDecodingTime();
    }
}
