/*
 * Binary stream serialization contract: state is written to a DataOutputStream and restored from a
 * DataInputStream.
 */
package tornado.charts.editor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract interface IEdObjectIO {

    public abstract void read(DataInputStream is)
            throws IOException;

    public abstract void write(DataOutputStream os)
            throws IOException;

}
