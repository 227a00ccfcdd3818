package tornado.Services.Cdmo.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoPaysTrackPoint;
import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class GetPaysTrackPointsProcessor extends ErrorCheckingStreamProcessor<List<CdmoPaysTrackPoint>> {

    @Override
    protected List<CdmoPaysTrackPoint> doProcess(InputStream stream) throws Exception {

        // int - number of track points
        //         >> repeat for each point
        //     datetime - time
        //     double - lat
        //     double - lon
        //     double - cost
        //     int - charts in track count
        //         >> repeat for each chart
        //         string - chart name
        //         << end repeat for each chart
        //         << end repeat for each point

        ArrayList<CdmoPaysTrackPoint> result = new ArrayList<CdmoPaysTrackPoint>();

        int count = BinaryReader.readInt(stream);
        for (int i = 0; i < count; i++) {
            Date time = BinaryReader.readDateTime(stream);
            double lat = BinaryReader.readDouble(stream);
            double lon = BinaryReader.readDouble(stream);
            double totalCost = BinaryReader.readDouble(stream);

            int chartCount = BinaryReader.readInt(stream);
            List<String> charts = new ArrayList<String>();
            for (int j = 0; j < chartCount; j++) {
                String chartName = BinaryReader.readString(stream);
                charts.add(chartName);
            }

            GPOINT gpoint = new GPOINT(6000 * lat, 6000 * lon);
            result.add(new CdmoPaysTrackPoint(time, gpoint, totalCost, charts));
        }

        return result;
    }
}
