/*
 * Decodes one magnetic variation reply from a binary stream into a MagneticVariationData and wraps
 * it in a MagneticVariationServiceResponse.
 */
package tornado.Services.MagneticVariation;

import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class MagneticVariationStreamProcessor extends ErrorCheckingStreamProcessor<MagneticVariationServiceResponse> {
    @Override
    protected MagneticVariationServiceResponse doProcess(InputStream inputStream) throws Exception {
        MagneticVariationData data = new MagneticVariationData();
        // The fields are read in a fixed sequence: declination, time, latitude, then longitude.
        // Reordering these calls would put values into the wrong fields.
        data.setDeclination(BinaryReader.readDouble(inputStream));
        data.setUtcTime(BinaryReader.readDateTime(inputStream));
        data.setLat(BinaryReader.readDouble(inputStream));
        data.setLon(BinaryReader.readDouble(inputStream));
        return new MagneticVariationServiceResponse(data);
    }
}
