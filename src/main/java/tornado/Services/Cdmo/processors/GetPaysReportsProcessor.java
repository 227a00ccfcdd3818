package tornado.Services.Cdmo.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoChartOrderStatus;
import tornado.Services.Cdmo.entities.CdmoPaysReport;
import tornado.Services.Common.Entities.ChartBound;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class GetPaysReportsProcessor extends ErrorCheckingStreamProcessor<List<CdmoPaysReport>> {

    private ChartBoundsProcessor chartBoundsProcessor = new ChartBoundsProcessor();

    @Override
    protected List<CdmoPaysReport> doProcess(InputStream stream) throws Exception {

        // int - number of rows
        //      >> repeat for rows
        //              nullable int - order id
        //              nullable double - order price
        //              datetime - report date
        //              datetime - use date
        //              int - delay in days
        //              int - chart count
        //                 >> repeat for charts
        //              string - chart name
        //              bool - true if chart ordered
        //              	bool - true if bounds are present, then:
        //              	double - 'lat' of bounds start
        //              	double - 'lon' of bounds start
        //              	double - 'lat' of bounds end
        //              	double - 'lon' of bounds end
        //                 << end repeat for charts
        //      << end repeat for rows

        List<CdmoPaysReport> result = new ArrayList<CdmoPaysReport>();

        int count = BinaryReader.readInt(stream);

        for (int i = 0; i < count; i++) {
            Integer orderId = BinaryReader.readNullableInteger(stream);
            Double price = BinaryReader.readNullableDouble(stream);
            Date reportDate = BinaryReader.readDateTime(stream);
            Date useDate = BinaryReader.readDateTime(stream);
            int delay = BinaryReader.readInt(stream);

            int chartCount = BinaryReader.readInt(stream);

            CdmoPaysReport report = new CdmoPaysReport(orderId, useDate, reportDate, delay, price);

            for (int j = 0; j < chartCount; j++) {

                String chartName = BinaryReader.readString(stream);
                boolean ordered = BinaryReader.readBool(stream);
                ChartBound bound = chartBoundsProcessor.process(stream);

                report.getChartList().add(new CdmoChartOrderStatus(chartName, ordered, bound));
            }

            result.add(report);
        }

        return result;
    }
}
