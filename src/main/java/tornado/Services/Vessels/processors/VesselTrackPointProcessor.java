/*
 * Reads one track point from the stream in a fixed order: id, latitude, longitude, position time,
 * speed, course, colour, then weather information.
 */
package tornado.Services.Vessels.processors;

import java.io.InputStream;

import tornado.Vessels.VesselTrackPoint;
import tornado.Vessels.WeatherInformation;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.IStreamProcessor;

public class VesselTrackPointProcessor implements IStreamProcessor<VesselTrackPoint> {

	@Override
	public VesselTrackPoint process(InputStream stream) throws Exception { 
		int id = BinaryReader.readInt(stream);
		VesselTrackPoint trackPoint = new VesselTrackPoint(id);

		trackPoint.setLat100Sec(BinaryReader.readInt(stream));
		trackPoint.setLon100Sec(BinaryReader.readInt(stream));
		trackPoint.setPosDateTime(BinaryReader.readInt(stream));
		// A raw value of -1 marks a missing speed. Otherwise speed is stored in tenths, so a raw
		// 125 gives 12.5.
		double sog = BinaryReader.readInt(stream);
		trackPoint.setHasSog(sog != -1.0);
		trackPoint.setSog(sog/10.0);
		// Course uses the same -1 marker for a missing value but is stored unscaled.
		double cog = BinaryReader.readInt(stream);
		trackPoint.setHasCog(cog != -1.0);
		trackPoint.setCog(cog);
		trackPoint.setColor(BinaryReader.readInt(stream));
		trackPoint.setWeatherInformation(WeatherInformation.ReadFromStream(stream));
		
        return trackPoint;
	}

}
