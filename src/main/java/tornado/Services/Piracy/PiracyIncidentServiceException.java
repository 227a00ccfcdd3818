/*
 * Checked exception that carries only a text message.
 */
package tornado.Services.Piracy;

public class PiracyIncidentServiceException extends Exception {

    public PiracyIncidentServiceException(String message){
        super(message);
    }
}
