/*
 * Editor point that stores itself as two doubles, lat100Sec then lon100Sec; read must consume them
 * in the same order that write emits them.
 */
package tornado.charts.editor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import tornado.charts.math.GPOINT;

public class CEdPointIO extends GPOINT implements IEdObjectIO {

    public CEdPointIO() {
        super();
    }

    public CEdPointIO(double lat100Sec, double lon100Sec) {
        super(lat100Sec, lon100Sec);
    }

    /**
     * Overwrites this point's coordinates in place; a stream that ends early surfaces as an
     * IOException from readDouble.
     */
    public void read(DataInputStream is) throws IOException {
        setLat100Sec(is.readDouble());
        setLon100Sec(is.readDouble());
    }

    public void write(DataOutputStream os) throws IOException {
        os.writeDouble(getLat100Sec());
        os.writeDouble(getLon100Sec());
    }

    public void ins(int i) {
    }
}
