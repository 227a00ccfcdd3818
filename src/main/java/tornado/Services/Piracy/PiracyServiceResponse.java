/*
 * Decoded piracy reply holding the message string read first from the stream and the list of
 * incidents read after it. Both fields are final and set once in the constructor.
 */
package tornado.Services.Piracy;

import java.util.List;

public class PiracyServiceResponse {
    private final String unauthorizedAccessMessage;
    private final List<PiracyIncident> incidents;

    public PiracyServiceResponse(String unauthorizedAccessMessage, List<PiracyIncident> incidents){
        this.unauthorizedAccessMessage = unauthorizedAccessMessage;
        this.incidents = incidents;
    }

    public String getUnauthorizedAccessMessage(){
        return unauthorizedAccessMessage;
    }

    public List<PiracyIncident> getIncidents(){
        return incidents;
    }
}
