/*
 * Reduces all of a vessel's terminals to a single VesselStatus. Each terminal's flags are OR-ed
 * into vessel-wide summaries, and the first summary that is true in a fixed priority order decides
 * the result.
 */
package tornado.Vessels;

public class VesselStatusPolicy {

    public VesselStatus getStatusFor(Vessel vessel) {
        boolean summaryAlertStatus = false;
        boolean summaryExceptionStatus = false;
        boolean summaryTestStatus = false;
        boolean summarySSASTestMode = false;
        boolean summarySSASOffMode = false;
        boolean summaryNoDPRsStatus = false;
        boolean summaryOnlineTestModeConflict = false;

        for (TerminalBase t : vessel.getTerminals()) {
            boolean Alert = t.isPrimaryButton() || t.isSecondaryButton();
            // PowerCutOff and the three other exception flags all feed one summary, which later
            // maps to VesselStatus.PowerCutOff.
            boolean EXC = t.isPowerCutOff() || t.isException2() || t.isException3() || t.isException4();
            boolean TEST = t.isTestMode();

            boolean AlertStatus = Alert && !TEST;
            // An exception counts when there is no alert, or when it occurs together with an alert
            // in test mode. For example, alert true, test true and exception false gives
            // AlertStatus false, ExceptionStatus false and TestStatus true, so the vessel becomes
            // TestAlert.
            boolean ExceptionStatus = !Alert && EXC || Alert && TEST && EXC;
            boolean TestStatus = TEST;
            boolean TerminalSSASOffMode = t.isSsasOffMode();
            boolean TerminalSSASTestMode = t.isSsasTestMode();
            boolean TerminalOnlineTestModeConflict = t.isOnlineTestModeConflict();

            summaryAlertStatus = summaryAlertStatus || AlertStatus;
            summaryExceptionStatus = summaryExceptionStatus || ExceptionStatus;
            summaryTestStatus = summaryTestStatus || TestStatus;
            summarySSASTestMode = summarySSASTestMode || TerminalSSASTestMode;
            summarySSASOffMode = summarySSASOffMode || TerminalSSASOffMode;
            summaryOnlineTestModeConflict = summaryOnlineTestModeConflict || TerminalOnlineTestModeConflict;
            summaryNoDPRsStatus = summaryNoDPRsStatus || t.isSilentTerminal();
        }

        // Priority runs Alert, then OnlineTestModeConflict, TestAlert, PowerCutOff, SSASOffMode,
        // SSASTestMode and NoDPRs; a vessel with no terminals falls through to Normal.
        return summaryAlertStatus ? VesselStatus.Alert
                : summaryOnlineTestModeConflict ? VesselStatus.OnlineTestModeConflict
                : summaryTestStatus ? VesselStatus.TestAlert
                : summaryExceptionStatus ? VesselStatus.PowerCutOff
                : summarySSASOffMode ? VesselStatus.SSASOffMode
                : summarySSASTestMode ? VesselStatus.SSASTestMode
                : summaryNoDPRsStatus ? VesselStatus.NoDPRs
                : VesselStatus.Normal;
    }
}
