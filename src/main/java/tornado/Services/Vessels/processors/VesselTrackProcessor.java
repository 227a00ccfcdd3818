/*
 * Decodes a marker-delimited binary vessel track, where each int marker of 1 precedes one track
 * point.
 */
package tornado.Services.Vessels.processors;

import java.io.InputStream;

import tornado.Vessels.VesselTrack;
import tornado.Vessels.VesselTrackPoint;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.IStreamProcessor;

public class VesselTrackProcessor implements IStreamProcessor<VesselTrack> {

	private VesselTrackPointProcessor vesselTrackPointProcessor = new VesselTrackPointProcessor();

	@Override
	public VesselTrack process(InputStream stream) throws Exception {
		VesselTrack vesselTrack = new VesselTrack();
		
        int marker = BinaryReader.readInt(stream);

		// Any marker other than 1 ends the track, so a non-1 first marker yields an empty track;
		// the marker after each point decides whether another follows.
		while (marker == 1) {
			VesselTrackPoint t = vesselTrackPointProcessor.process(stream);
			vesselTrack.getTrackPoints().add(t);
	        marker = BinaryReader.readInt(stream);
		}
		return vesselTrack;
	}
}
