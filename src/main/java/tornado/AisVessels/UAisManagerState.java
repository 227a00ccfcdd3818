/*
 * Records whether position reports and the info report have loaded; public setters only raise
 * flags, while package-private reset clears both.
 */
package tornado.AisVessels;

public class UAisManagerState {
    private boolean posReportsLoaded;
    private boolean infoReportLoaded;

    /**
     * Every new state starts with both flags false.
     */
    UAisManagerState() {
        reset();
    }

    public boolean isPosReportsLoaded() {
        return posReportsLoaded;
    }

    public boolean isInfoReportLoaded() {
        return infoReportLoaded;
    }

    void reset() {
        posReportsLoaded = false;
        infoReportLoaded = false;
    }

    public void setInfoReportLoaded() {
        this.infoReportLoaded = true;
    }

    public void setPosReportsLoaded() {
        this.posReportsLoaded = true;
    }
}
