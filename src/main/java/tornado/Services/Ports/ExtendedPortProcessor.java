/*
 * Decodes one optional extended port record from a binary stream. A leading boolean says whether a
 * record follows; if it does, the fields are read in a fixed order into a new ExtendedPort.
 */
package tornado.Services.Ports;

import java.io.InputStream;

import tornado.charts.math.CrtAux;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class ExtendedPortProcessor extends ErrorCheckingStreamProcessor<ExtendedPort> {
    @Override
    protected ExtendedPort doProcess(InputStream stream) throws Exception {
        boolean hasPort = BinaryReader.readBool(stream);

        // Stays null when the flag is false, so the caller gets null and nothing more is read from
        // the stream.
        ExtendedPort port = null;
        if (hasPort) {
            port = new ExtendedPort();
            port.setPortName(BinaryReader.readString(stream));
            // The int cast truncates the scaled value toward zero, so any fractional part is
            // dropped.
            port.setLat100sec((int) (BinaryReader.readDouble(stream) * CrtAux.GEO_1_DEG));
            port.setLon100sec((int) (BinaryReader.readDouble(stream) * CrtAux.GEO_1_DEG));
            port.setHarborSize(BinaryReader.readString(stream));
            port.setHarborType(BinaryReader.readString(stream));
            port.setShelterType(BinaryReader.readString(stream));
            port.setRepairs(BinaryReader.readString(stream));
            port.setDrydockSize(BinaryReader.readString(stream));
            port.setRailwaySize(BinaryReader.readString(stream));
            port.setMaxSizeVessel(BinaryReader.readString(stream));
            // The four depth and tide values use the nullable reader, so each may come back
            // absent.
            port.setChannelDepth(BinaryReader.readNullableDouble(stream));
            port.setAnchorageDepth(BinaryReader.readNullableDouble(stream));
            port.setCargoPierDepth(BinaryReader.readNullableDouble(stream));
            port.setTideHeight(BinaryReader.readNullableDouble(stream));
        }
        return port;
    }
}
