/*
 * Decodes a count-prefixed binary list of track updates, reading each entry as vessel id, terminal
 * id, then a track point parsed by the shared point processor.
 */
package tornado.Services.Vessels.processors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tornado.Vessels.TrackUpdateItem;
import tornado.Vessels.VesselTrackPoint;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.IStreamProcessor;

public class TrackUpdateItemProcessor implements IStreamProcessor<List<TrackUpdateItem>> {

	private VesselTrackPointProcessor vesselTrackPointProcessor = new VesselTrackPointProcessor();

	@Override
	public List<TrackUpdateItem> process(InputStream stream) throws Exception{
		int count = BinaryReader.readInt(stream);
		// The list is presized to the count read, so a count of zero returns an empty list.
		ArrayList<TrackUpdateItem> items = new ArrayList<TrackUpdateItem>(count);
		for (int i = 0; i < count; ++i) {
			int vesselId = BinaryReader.readInt(stream);
			int terminalId = BinaryReader.readInt(stream);
			// Reads are strictly sequential, so the point's bytes must be consumed before the next
			// entry's ids.
			VesselTrackPoint trackPoint = vesselTrackPointProcessor.process(stream);
			items.add(new TrackUpdateItem(vesselId, terminalId, trackPoint));
		}
		return items;
	}

}
