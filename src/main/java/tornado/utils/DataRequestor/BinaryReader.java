/*
 * Decodes little-endian primitives, nullable values and length-prefixed UTF-8 strings from an
 * InputStream, blocking until each value's bytes arrive and throwing IOException if the stream
 * ends early. The fixed-size readers share one static eight-byte scratch buffer guarded by its own
 * monitor, so concurrent calls, even on different streams, take turns. Nullable readers read a
 * one-byte flag first and read the value only when that flag is non-zero.
 */
package tornado.utils.DataRequestor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;

/*=============================================================================
			class BinaryReader
=============================================================================*/
public class BinaryReader {
	/**
	 * Shared scratch buffer; each access sits inside synchronized(Temp) because a parallel read
	 * would overwrite bytes still being assembled.
	 */
	private static final byte[] Temp = new byte[8];
	/**
	 * Caps the copy buffer so a large declared length does not allocate its full size up front.
	 */
	private static final int CHUNK_SIZE = 8192;

	/**
	 * Loops because InputStream.read may return fewer bytes than requested; on return exactly len
	 * bytes fill t from index 0.
	 */
	public static void read(final InputStream in, final byte [] t, final int len)
		throws IOException {
		int red = 0;
		int res;

		while(red < len) {
			res = in.read(t, red, len - red);
			if (res < 0) throw new IOException("Unexpected end of stream");
			red += res;
		} 		
	}

	public static void read(final InputStream in, final byte [] t)
		throws IOException {
		read(in, t, t.length);
	}

	/**
	 * The output grows only as bytes actually arrive, so a length larger than the remaining stream
	 * ends in the end-of-stream IOException.
	 */
	private static byte[] readBytes(final InputStream in, final int len)
		throws IOException {
		int chunk = Math.min(len, CHUNK_SIZE);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk);
		byte[] buffer = new byte[chunk];
		int remaining = len;

		while (remaining > 0) {
			int res = in.read(buffer, 0, Math.min(buffer.length, remaining));
			if (res < 0) {
				throw new IOException("Unexpected end of stream");
			}
			out.write(buffer, 0, res);
			remaining -= res;
		}
		return out.toByteArray();
	}

	/*=======================================
			readInt()
	=======================================*/
	public static int readInt(final InputStream in) throws IOException {
		synchronized (Temp) {
			read(in, Temp, 4);

			// Byte 0 is least significant: bytes 01 02 00 00 give 0x0201, which is 513.
			return ((Temp[3] & 0xFF) << 24) +
					((Temp[2] & 0xFF) << 16) +
					((Temp[1] & 0xFF) << 8) +
				    (Temp[0] & 0xFF);
		}
	}

	/*=======================================
			readLong()
	=======================================*/
	public static long readLong(final InputStream in) throws IOException {
		synchronized (Temp) {
			read(in, Temp);
		
			return
				((long)(Temp[7] & 0xFF) << 56) +
				((long)(Temp[6] & 0xFF) << 48) +
				((long)(Temp[5] & 0xFF) << 40) +
				((long)(Temp[4] & 0xFF) << 32) +
			
				((long)(Temp[3] & 0xFF) << 24) +
				((long)(Temp[2] & 0xFF) << 16) +
				((long)(Temp[1] & 0xFF) << 8) +
					(Temp[0] & 0xFF);
		}
	}

	/*=======================================
			readShort()
	=======================================*/
	public static short readShort(final InputStream in) throws IOException {
		synchronized (Temp) {
			read(in, Temp, 2);

			// The cast keeps the sign, so bytes FF FF give -1.
			return (short)(((Temp[1] & 0xFF) << 8) + (Temp[0] & 0xFF));
		}
	}

	/*=======================================
			readDouble()
	=======================================*/
	public static double readDouble(final InputStream in) throws IOException {
		long l = 0;
		synchronized (Temp) {
			read(in, Temp);
			l = 
				((long)(Temp[7] & 0xFF) << 56) +
				((long)(Temp[6] & 0xFF) << 48) +
				((long)(Temp[5] & 0xFF) << 40) +
				((long)(Temp[4] & 0xFF) << 32) +
			
				((long)(Temp[3] & 0xFF) << 24) +
				((long)(Temp[2] & 0xFF) << 16) +
				((long)(Temp[1] & 0xFF) << 8) +
					(Temp[0] & 0xFF);
		}			
		// Reinterprets the eight little-endian bytes as an IEEE 754 bit pattern rather than
		// converting the number.
		return Double.longBitsToDouble(l);
	}

	/*=======================================
			readString()
	=======================================*/
	public static String readString(final InputStream in) throws IOException {
		// The prefix counts UTF-8 bytes, not characters.
		int capacity = read7BitEncodedInt(in);

		if (capacity < 0) {
			throw new IOException("Invalid string length");
		}
		
		byte [] t = readBytes(in, capacity);
		
		return new String(t, 0, t.length, "UTF-8");
	}

	/*=======================================
			read7BitEncodedInt()
	=======================================*/
	private static int read7BitEncodedInt(final InputStream in) throws IOException {
		int value = 0;
		int shift = 0;
		int b;

		do {
			// 0x23 is 35, the shift after five seven-bit groups, so a sixth continuation byte is
			// rejected.
			if (shift == 0x23)
			{
				throw new IOException("Bad format of 7-Bit encoded int");
			}

			b = in.read();
			if (b == -1) {
				throw new IOException("Unexpected end of stream");
			}

			// The low seven bits of each byte fill the next higher group, and a set high bit means
			// another byte follows: bytes 96 01 give 0x16 | (1 << 7) = 150.
			value |= (b & 0x7f) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);

		return value;
	}

	/*================================================================
			readBool 
	================================================================*/

	public static boolean readBool (final InputStream is) throws IOException {
		boolean res = false;

		synchronized (Temp) { // we use same temp buffer here
			read(is, Temp, 1);

			// Any non-zero byte counts as true.
			if (Temp[0] != 0) res = true;
		}

		return res;
	}

	/*================================================================
			readDateTime 
	================================================================*/
	public static Date readDateTime(final InputStream is)
			throws IOException, ParseException {
		
		// The long is taken directly as milliseconds since the epoch.
		return new Date(readLong(is));
	}

	/*================================================================
			readNullableDouble 
	================================================================*/
	public static Double readNullableDouble(final InputStream is)
			throws IOException {

		boolean hasValue = readBool(is);
		Double ret = null;
		
		if (hasValue) {
			ret = readDouble(is);
		}
		return ret;
	}

	/*================================================================
			readNullableInteger 
	================================================================*/
	public static Integer readNullableInteger(final InputStream is)
			throws IOException {

		boolean hasValue = readBool(is);
		Integer ret = null;
		
		if (hasValue) {
			ret = readInt(is);
		}
		return ret;
	}

	/*================================================================
			readNullableDateTime 
	================================================================*/
	public static Date readNullableDateTime(final InputStream is)
			throws IOException, ParseException {

		boolean hasValue = readBool(is);
		Date ret = null;
		
		if (hasValue) {
			ret = readDateTime(is);
		}
		return ret;
	}

	/*================================================================
			readUtf8String 
	================================================================*/

	public static String readUtf8String(final InputStream is)
			throws IOException {
		
		// Unlike readString, this length prefix is a fixed four-byte little-endian int.
		int byteCount = readInt(is);
		if (byteCount < 0) {
			throw new IOException("Invalid string length");
		}
		byte[] bytes = readBytes(is, byteCount);
		return new String (bytes, "UTF8");
	}
}
