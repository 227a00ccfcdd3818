/*
 * Decodes the binary piracy reply into a PiracyServiceResponse by reading values strictly in
 * stream order with BinaryReader. doProcess is the hook overridden from
 * ErrorCheckingStreamProcessor. The reply holds a leading message string, then an incident count,
 * then that many incident records of fourteen fields each.
 */
package tornado.Services.Piracy;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.ErrorCheckingStreamProcessor;

public class PiracyStreamProcessor extends ErrorCheckingStreamProcessor<PiracyServiceResponse>{
    @Override
    protected PiracyServiceResponse doProcess(InputStream inputStream) throws Exception {
        String message = BinaryReader.readString(inputStream);
        List<PiracyIncident> incidents = new ArrayList<>();
        // A count of zero or less skips the loop, so the response gets an empty list rather than
        // null.
        int incidentsCount = BinaryReader.readInt(inputStream);
        for (int incidentNum = 0; incidentNum < incidentsCount; incidentNum++) {
            // Reads are positional, so each field must be read in exactly this order. Skipping or
            // reordering a read misaligns every later field and record.
            PiracyIncident incident = new PiracyIncident();
            incident.setIncidentNumber(BinaryReader.readString(inputStream));
            incident.setName(BinaryReader.readString(inputStream));
            incident.setArea(BinaryReader.readString(inputStream));
            // Only the description uses the UTF-8 reader. The other strings go through readString,
            // so the two readers must not be swapped.
            incident.setDescription(BinaryReader.readUtf8String(inputStream));
            incident.setIncidentType(BinaryReader.readString(inputStream));
            incident.setLat(BinaryReader.readDouble(inputStream));
            incident.setLon(BinaryReader.readDouble(inputStream));
            incident.setUtcTime(BinaryReader.readDateTime(inputStream));
            incident.setTimeString(BinaryReader.readString(inputStream));
            incident.setTerritoryLocation(BinaryReader.readString(inputStream));
            incident.setSource(BinaryReader.readString(inputStream));
            incident.setFlagNation(BinaryReader.readString(inputStream));
            incident.setVesselName(BinaryReader.readString(inputStream));
            incident.setVesselType(BinaryReader.readString(inputStream));
            incidents.add(incident);
        }
        return new PiracyServiceResponse(message, incidents);
    }
}
