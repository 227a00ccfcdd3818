package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import tornado.charts.autoloaders.ECrtImageFormat;

public class CAndroidImageDecoderFactory {

    /**
     * Creates decoder for raster image
     *
     * @param imageFormat format of input file with raster picture
     * @return Decoder object
     */
    public IAndroidPictDecoder createDecoder(ECrtImageFormat imageFormat) {
        IAndroidPictDecoder decoder = null;

        if (imageFormat == ECrtImageFormat.Proprietary)
            decoder = new CAndroidBelrinixPictDecoder();
        else if (imageFormat == ECrtImageFormat.Png)
            decoder = new CAndroidPngPictDecoder();
        else
            System.err.format("Decoder for image format <%s> is not found.\r\n", imageFormat.toString());

        return decoder;
    }
}
