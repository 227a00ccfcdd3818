/*
 * Pairs a vessel with a flag recording whether its track request came from the user.
 */
package tornado.Vessels;

public class VesselTrackRequest {
    private Vessel vessel;
    private boolean isUserRequest;

    public VesselTrackRequest(Vessel vessel, boolean isUserRequest) {
        this.vessel = vessel;
        this.isUserRequest = isUserRequest;
    }

    public Vessel getVessel() {
        return vessel;
    }

    public boolean isUserRequest() {
        return isUserRequest;
    }
}
