package tornado.Services.Cdmo.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoOrderOperation;
import tornado.Services.Common.Entities.ChartBound;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class GetOperationsProcessor extends ErrorCheckingStreamProcessor<List<CdmoOrderOperation>> {

    private ChartBoundsProcessor chartBoundsProcessor = new ChartBoundsProcessor();

    @Override
    protected List<CdmoOrderOperation> doProcess(InputStream stream) throws Exception {

        // 'int' - count of operations to read
        // >> repeat ops count
        //     'string' - reference number
        //     'string' - operation name
        //     'string' - operation value
        //     'string' - operation type
        //     'string' - chart number
        //     'double' - price
        //     'int' - index in package
        //     'bool' - true if bounds are present, then:
        //             'double' - 'lat' of bounds start
        //             'double' - 'lon' of bounds start
        //             'double' - 'lat' of bounds end
        //             'double' - 'lon' of bounds end
        // << end of repeat

        int operationCount = BinaryReader.readInt(stream);
        List<CdmoOrderOperation> result = new ArrayList<CdmoOrderOperation>();
        for (int i = 0; i < operationCount; i++) {
            String refNumber = BinaryReader.readString(stream);
            String opName = BinaryReader.readString(stream);
            String quantity = BinaryReader.readString(stream);
            String opType = BinaryReader.readString(stream);
            String chartName = BinaryReader.readString(stream);
            double opPrice = BinaryReader.readDouble(stream);
            int indexInPackage = BinaryReader.readInt(stream);
            ChartBound chartBound = chartBoundsProcessor.process(stream);

            CdmoOrderOperation orderOperation = new CdmoOrderOperation(
                    refNumber,
                    opName,
                    quantity,
                    opType,
                    chartName,
                    opPrice,
                    indexInPackage);

            orderOperation.setChartBound(chartBound);

            result.add(orderOperation);
        }

        return result;
    }
}
