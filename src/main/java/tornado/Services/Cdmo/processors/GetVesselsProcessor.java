package tornado.Services.Cdmo.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoVessel;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class GetVesselsProcessor extends ErrorCheckingStreamProcessor<List<CdmoVessel>> {

    @Override
    protected List<CdmoVessel> doProcess(InputStream stream) throws Exception {

        List<CdmoVessel> result = new ArrayList<CdmoVessel>();

        // 'int' - count of boats
        // << repeat boats count
        //      'int' - boat copy id
        //      'string' - boat rn
        //      'string' - boat name or description
        //      'bool' - has active pays service
        //      'string' - boat imo
        //      'bool' - has orders on hold

        int count = BinaryReader.readInt(stream);
        // A count of zero or less skips the loop, so an empty list is returned.
        for (int i = 0; i < count; i++) {
            // Reads must follow the layout above exactly, since nothing in the stream marks field
            // boundaries; swapping two reads misaligns every later boat.
            int copyId = BinaryReader.readInt(stream);
            String rn = BinaryReader.readString(stream);
            String name = BinaryReader.readString(stream);
            boolean hasActivePaysService = BinaryReader.readBool(stream);
            String imo = BinaryReader.readString(stream);
            boolean hasOrdersOnHold = BinaryReader.readBool(stream);

            // Boats keep their stream order.
            result.add(new CdmoVessel(copyId, rn, name, hasActivePaysService, imo, hasOrdersOnHold));
        }

        return result;
    }
}
