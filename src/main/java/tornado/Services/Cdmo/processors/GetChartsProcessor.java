/*
 * Decodes a chart list from an int count followed by that many records. Each record is read in a
 * fixed order: name, last update, expiration, updatedTo, then an optional bound read by
 * ChartBoundsProcessor. The records become CdmoChart objects in stream order.
 */
package tornado.Services.Cdmo.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoChart;
import tornado.Services.Common.Entities.ChartBound;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class GetChartsProcessor extends ErrorCheckingStreamProcessor<List<CdmoChart>> {

    /**
     * ChartBoundsProcessor has no fields, so a single instance serves every record.
     */
    private ChartBoundsProcessor chartBoundsProcessor = new ChartBoundsProcessor();

    @Override
    protected List<CdmoChart> doProcess(InputStream stream) throws Exception {
        int chartCount = BinaryReader.readInt(stream);
        List<CdmoChart> result = new ArrayList<CdmoChart>();
        // A count of zero or less yields an empty list.
        for(int i  = 0; i< chartCount; i++){
            String name = BinaryReader.readString(stream);
            Date lastUpdate = BinaryReader.readNullableDateTime(stream);
            // The stream carries last update before expiration, but the CdmoChart constructor
            // takes expiration first, so the arguments below are passed in swapped order.
            Date expiration = BinaryReader.readNullableDateTime(stream);
            String updatedTo = BinaryReader.readString(stream);
            ChartBound chartBound = chartBoundsProcessor.process(stream);

            CdmoChart cdmoChart = new CdmoChart(
                    name,
                    expiration,
                    lastUpdate,
                    updatedTo,
                    chartBound
            );

            result.add(cdmoChart);
        }

        return result;
    }
}
