/*
 * Reads an optional chart bound: a boolean flag, then, if the flag is set, four doubles in the
 * order latB, lonB, latE, lonE, which ChartBound.fromLatLon turns into a bound; otherwise it
 * returns null. It implements IStreamProcessor directly, and GetChartsProcessor calls it in the
 * middle of each chart record.
 */
package tornado.Services.Cdmo.processors;

import java.io.InputStream;

import tornado.Services.Common.Entities.ChartBound;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.IStreamProcessor;

public class ChartBoundsProcessor implements IStreamProcessor<ChartBound> {
    @Override
    public ChartBound process(InputStream stream) throws Exception {
        boolean hasBounds = BinaryReader.readBool(stream);
        ChartBound chartBound = null;
        if (hasBounds) {
            double latB = BinaryReader.readDouble(stream);
            double lonB = BinaryReader.readDouble(stream);
            double latE = BinaryReader.readDouble(stream);
            double lonE = BinaryReader.readDouble(stream);
            chartBound = ChartBound.fromLatLon(latB, lonB, latE, lonE);
        }
        return chartBound;
    }
}
