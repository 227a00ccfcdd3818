package tornado.Services.Cdmo.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoOrder;
import tornado.Services.Cdmo.entities.CdmoOrderOperation;
import tornado.Services.Common.Entities.ChartBound;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class GetOrdersProcessor extends ErrorCheckingStreamProcessor<List<CdmoOrder>> {

    private ChartBoundsProcessor chartBoundsProcessor = new ChartBoundsProcessor();

    @Override
    protected List<CdmoOrder> doProcess(InputStream stream) throws Exception {

        List<CdmoOrder> result = new ArrayList<CdmoOrder>();


        // 'int' - count of orders to read
        // << repeat ordersCount
        //      'int' - id of order
        //      'int' - copyId
        //      'string' - createdBy
        //      'datetime' - createdTime
        //      'string' - status
        //     'double' - order price
        //     'string' - order price currency
        //     'string' - order purchase order number
        //     'utf8 string' - server comment to order
        //     'bool' - is flat fee
        //      --- start of operations read ---
        //     'int' - count of operations to read
        //      >> final inner repeat ops count
        //        'string' - reference number
        //        'string' - operation name
        //        'string' - operation value
        //        'string' - operation type
        //        'string' - chart number
        //        'double' - price
        //        'int' - index in package
        //        'bool' - true if bounds are present, then:
        //                'double' - 'lat' of bounds start
        //                'double' - 'lon' of bounds start
        //                'double' - 'lat' of bounds end
        //                'double' - 'lon' of bounds end
        //      << end of final inner repeat
        //      --- end of operations read ---

        int orderCount = BinaryReader.readInt(stream);
        for (int i = 0; i < orderCount; i++) {
            int id = BinaryReader.readInt(stream);
            int copyId = BinaryReader.readInt(stream);
            String createdBy = BinaryReader.readString(stream);
            Date createdTime = BinaryReader.readDateTime(stream);
            String status = BinaryReader.readString(stream);
            double price = BinaryReader.readDouble(stream);
            String currency = BinaryReader.readString(stream);
            String poNumber = BinaryReader.readString(stream);
            String serverComment = BinaryReader.readUtf8String(stream);
            boolean isFlatFee = BinaryReader.readBool(stream);

            CdmoOrder order = new CdmoOrder(id, copyId, createdTime, createdBy, status, price, currency, poNumber, serverComment, isFlatFee);

            int operationsCount = BinaryReader.readInt(stream);
            for (int j = 0; j < operationsCount; j++) {
                String refNumber = BinaryReader.readString(stream);
                String opName = BinaryReader.readString(stream);
                String quantity = BinaryReader.readString(stream);
                String opType = BinaryReader.readString(stream);
                String chartName = BinaryReader.readString(stream);
                double opPrice = BinaryReader.readDouble(stream);
                int indexInPackage = BinaryReader.readInt(stream);
                ChartBound chartBound = chartBoundsProcessor.process(stream);

                CdmoOrderOperation operation = new CdmoOrderOperation(
                        refNumber,
                        opName,
                        quantity,
                        opType,
                        chartName,
                        opPrice,
                        indexInPackage);
                operation.setChartBound(chartBound);

                order.getOperations().add(operation);
            }

            result.add(order);
        }

        return result;
    }
}
