/*
 * Reads a length-prefixed block of bytes from a response stream: first an int length from
 * BinaryReader, then exactly that many bytes copied in chunks of up to 8192.
 */
package tornado.Services.Cdmo.processors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class ByteArrayProcessor extends ErrorCheckingStreamProcessor<byte[]> {
    @Override
    protected byte[] doProcess(InputStream stream) throws Exception {

        int length = BinaryReader.readInt(stream);
        if (length < 0) {
            throw new IOException("Stream returned inconsistent data: specified size is negative");
        }
        // Initial capacity is capped at 8192 so a large declared length is not allocated up front;
        // the buffer grows as data arrives.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunkBuffer = new byte[8192];
        // a single read may return fewer bytes than requested, so keep reading until full or end of stream
        int bytesRead = 0;
        while (bytesRead < length) {
            int chunk = stream.read(chunkBuffer, 0, Math.min(chunkBuffer.length, length - bytesRead));
            // Reaching end of stream early stops the loop, and the size check below then fails.
            // For example, a declared length of 20000 with only 12000 bytes available throws an
            // exception.
            if (chunk < 0) {
                break;
            }
            buffer.write(chunkBuffer, 0, chunk);
            bytesRead += chunk;
        }
        if (bytesRead != length){
            throw new IOException("Stream returned inconsistent data: specified and actual sizes are different");
        }

        // A zero length skips the loop and returns an empty array.
        return buffer.toByteArray();
    }
}
