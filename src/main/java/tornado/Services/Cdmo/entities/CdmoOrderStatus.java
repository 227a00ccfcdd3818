/*
 * Lists an order's states, each carrying the display text that toString returns in place of the
 * constant name.
 */
package tornado.Services.Cdmo.entities;

public enum CdmoOrderStatus {

    ON_HOLD("On hold / Pending"),
    COMPLETED("Completed"),
    CANCELLED("Cancelled");

    private String text;

    private CdmoOrderStatus(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
