/*
 * Reads a picture of a given height and width from a stream and reports a boolean result.
 */
package belrinix.pack;

import java.io.InputStream;

public interface IPictDecoder {
    public boolean decode(InputStream is, int height, int width);
}
