/*
 * Unzips an archive read from a stream and passes the entry named by UAisFileName to the binary
 * parsing of the base class. Each of the three overridden read methods follows the same path: find
 * that entry, copy it fully into memory, then call the matching superclass method on a byte-array
 * stream over the copy. When no entry matches, the method returns null and the base class is never
 * called.
 */
package tornado.AisVessels;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class UAisZipStreamReader extends UAisBinaryStreamReader {

	/**
	 * Compared exactly, and so case-sensitively, against each entry name in the archive.
	 */
	private static String UAisFileName = "ais_data";

	@Override
	public Hashtable<Integer, UAisPositionMessage> readUAisPositionMessages(
			InputStream is) throws IOException {

		InputStream unpackedInputStream = unpackedInputStream(is);
		return unpackedInputStream == null ? null : super
				.readUAisPositionMessages(unpackedInputStream);
	}

	@Override
	public Hashtable<Integer, UAisInformationMessage> readUAisInformationMessages(
			InputStream is) throws IOException {

		InputStream unpackedInputStream = unpackedInputStream(is);
		return unpackedInputStream == null ? null : super
				.readUAisInformationMessages(unpackedInputStream);
	}

	@Override
	public UAisVesselTrackPointSet readUAisVesselTrackPoints(InputStream is)
			throws IOException {

		InputStream unpackedInputStream = unpackedInputStream(is);
		return unpackedInputStream == null ? null : super
				.readUAisVesselTrackPoints(unpackedInputStream);
	}

	private InputStream unpackedInputStream(InputStream is) throws IOException {
		byte[] byteArray = extractByteArray(is, UAisFileName);

		return byteArray == null ? null : new ByteArrayInputStream(byteArray);
	}

	private byte[] extractByteArray(InputStream inputStream, String fileName)
			throws IOException {
		// Closing this stream in the finally block also closes the caller's stream, so every read
		// method consumes and closes its argument.
		ZipInputStream zipInputStream = new ZipInputStream(
				new BufferedInputStream(inputStream));
		try {
			ZipEntry entry;
			while ((entry = zipInputStream.getNextEntry()) != null) {
				// Only the first entry with this name is read, and it is returned at once, so
				// later entries are never scanned.
				if (entry.getName().equals(fileName)) {

					InternalOutputStream byteArray = new InternalOutputStream(
							(int) entry.getSize());
					BufferedOutputStream outputStream = new BufferedOutputStream(
							byteArray);
					try {
						byte[] buffer = new byte[8192];
						int readed;
						while ((readed = zipInputStream.read(buffer)) > 0) {
							outputStream.write(buffer, 0, readed);
						}

						outputStream.flush();
						return byteArray.getBuffer();

					} finally {
						outputStream.close();
					}
				}
			}

			return null;
		} finally {
			zipInputStream.close();
		}
	}

	/**
	 * Exposes the protected buf array so the bytes are handed over without the copy that
	 * toByteArray makes.
	 */
	private class InternalOutputStream extends ByteArrayOutputStream {

		InternalOutputStream(int size) {
			super(size);
		}

		byte[] getBuffer() {
			return buf;
		}
	}
}
