/*
 * The set of vessel-level states; VesselStatusPolicy picks exactly one of them for each vessel.
 */
package tornado.Vessels;

public enum VesselStatus {

    Normal, Alert, PowerCutOff, SSASOffMode, SSASTestMode, TestAlert, OnlineTestModeConflict, NoDPRs;
}
