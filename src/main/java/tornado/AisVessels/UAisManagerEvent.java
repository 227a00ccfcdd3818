/*
 * Immutable holder that pairs an event type with the UAisManagerState it refers to; both fields
 * are set once.
 */
package tornado.AisVessels;

public class UAisManagerEvent {
    private final UAisManagerState state;
    private final EUAisManagerEventType eventType;

    /**
     * Takes the type first and then the state, and keeps the state by reference, so later changes
     * to it show through getState.
     */
    public UAisManagerEvent(EUAisManagerEventType action, UAisManagerState state) {
        this.state = state;
        this.eventType = action;
    }

    public EUAisManagerEventType getEventType() {
        return eventType;
    }

    public UAisManagerState getState() {
        return state;
    }
}
