/*
 * Reads an input stream fully into a byte array so the contents can be replayed as fresh streams
 * later. copyFrom must run first, either directly or through the stream constructor. Until a read
 * succeeds, Data is null and createInputStream returns null.
 */
package tornado.utils.DataRequestor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadedStream
{
    byte[] Data;
    int DataSize;

    public LoadedStream() { }

    /**
     * If the read fails here, the exception is dropped and the object keeps null Data.
     */
    public LoadedStream(InputStream in) { try {this.copyFrom(in);} catch (IOException e) {} }

    public void copyFrom(InputStream in) throws IOException
    {
        ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
        DataSize = 0;
        Data = null;

        try
        {
            byte[] data = new byte[1024];
            int red;

            // The loop ends on the first non-positive read result. For example, 2500 bytes arrive
            // as 1024, 1024 and 452, so DataSize ends at 2500.
            while( (red = in.read(data)) > 0 )
            {
                bout.write(data, 0, red);
                this.DataSize += red;
            }

            this.Data = bout.toByteArray();
        }
        catch (IOException e)
        {
            // Both fields are cleared so that no partial data survives before the exception is
            // rethrown.
            this.DataSize = 0;
            this.Data = null;
            throw e;
        }
    }

    public InputStream createInputStream()
    {
        return Data!=null ? new ByteArrayInputStream(this.Data) : null;
    }

    public byte[] getData() { return Data; }
}
