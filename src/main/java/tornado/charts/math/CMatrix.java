/*
 * Stores six transform coefficients and fills them from six consecutive doubles in a binary
 * stream.
 */
package tornado.charts.math;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

/**
 * Transform Matrix.
 */
public class CMatrix {
    public double a00;
    public double a01;
    public double a10;
    public double a11;
    public double b0;
    public double b1;

    public final void read(InputStream istream)
            throws IOException {
        // Read order fixes the stream layout; each field is assigned as soon as it is read, so an
        // exception midway leaves earlier fields updated.
        a00 = BinaryReader.readDouble(istream);
        a01 = BinaryReader.readDouble(istream);
        a10 = BinaryReader.readDouble(istream);
        a11 = BinaryReader.readDouble(istream);
        b0 = BinaryReader.readDouble(istream);
        b1 = BinaryReader.readDouble(istream);

    }
}
