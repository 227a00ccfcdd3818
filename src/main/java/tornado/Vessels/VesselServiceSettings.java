/*
 * Holds vessel display settings as a lazily created singleton: colours, the update interval and
 * the track period come from a service response, while six per-user boolean toggles come from a
 * user-data endpoint and are written back there. The constructor runs both loads before the
 * instance is published. Each toggle setter stores its flag and then calls notifySettingsChanged,
 * which saves all six flags in one request and passes every attached observer the outcome of that
 * save.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class VesselServiceSettings implements IVesselServiceSettings {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed object.
     */
    private static volatile IVesselServiceSettings instance;

    private int defaultVesselColor;
    private int alertVesselColor;
    private int testVesselColor;
    private int excVesselColor;
    private int ssasModeOffColor;
    private int silentTerminalHighlightColor;


    /**
     * Defaults stay in effect when the user-settings response is empty; if reading fails partway,
     * the flags read before the failure keep their new values.
     */
    private boolean isTrackGC = true;
    private boolean isTrackDirect = true;
    private boolean isVessCourse = true;
    private boolean isVectorSpeed = false;
    private boolean isViewName = true;
    private boolean isSilentTerminalHighlight = false;

    /**
     * Both values are overwritten by the service response in loadVesselServiceSettings and stay as
     * they are when that response is empty.
     */
    private int trackMaxPeriod = 360;
    private int updateInterval = 30;

    /**
     * attach does not check for duplicates, so an observer attached twice is notified twice;
     * detach removes only its first occurrence.
     */
    private final Vector<IVesselServiceSettingsObserver> observerList = new Vector<IVesselServiceSettingsObserver>();

    private VesselServiceSettings() {
        init();
    }

    @Override
    public void attach(IVesselServiceSettingsObserver observer) {
        observerList.add(observer);
    }

    @Override
    public void detach(IVesselServiceSettingsObserver observer) {
        observerList.remove(observer);
    }

    /**
     * Checks once without the lock and again inside it, so at most one instance is built even when
     * first calls race.
     */
    public static IVesselServiceSettings getInstance() {

        if (instance == null) {
            synchronized (VesselServiceSettings.class) {
                if (instance == null) {
                    instance = new VesselServiceSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the reference: the next getInstance builds a fresh object that reloads both
     * settings sources, and observers attached to the old object are not carried over.
     */
    public static void DestroyInstance() {
        if (instance != null) {
            synchronized (VesselServiceSettings.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    /**
     * Saves and notifies even when the value is unchanged, and each call sends all six flags, not
     * just this one.
     */
    public void setTrackGC(boolean isTrackGC) {

        this.isTrackGC = isTrackGC;
        notifySettingsChanged();
    }

    public void setVectorSpeed(boolean isVectorSpeed) {
        this.isVectorSpeed = isVectorSpeed;
        notifySettingsChanged();
    }

    public void setViewName(boolean isViewName) {
        this.isViewName = isViewName;
        notifySettingsChanged();
    }

    public void setVessCourse(boolean isVessCourse) {
        this.isVessCourse = isVessCourse;
        notifySettingsChanged();
    }

    public void setTrackDirect(boolean isTrackDirect) {
        this.isTrackDirect = isTrackDirect;
        notifySettingsChanged();
    }

    @Override
    public void setSilentTerminalHighlight(boolean isSilentTerminalHighlight) {
        this.isSilentTerminalHighlight = isSilentTerminalHighlight;
        notifySettingsChanged();
    }

    public boolean isVectorSpeed() {
        return isVectorSpeed;
    }

    public boolean isTrackDirect() {
        return isTrackDirect;
    }

    public boolean isVessCourse() {

        return isVessCourse;
    }

    public boolean isViewName() {

        return isViewName;
    }

    public int getTrackMaxPeriod() {
        return trackMaxPeriod;
    }

    public boolean isTrackGC() {

        return isTrackGC;
    }

    public boolean isSilentTerminalHighlight() { return isSilentTerminalHighlight; }

    public int getUpdateInterval() {
        return updateInterval;
    }


    public int getDefaultVesselColor() {
        return defaultVesselColor;
    }

    public int getAlertVesselColor() {
        return alertVesselColor;
    }

    public int getTestVesselColor() {
        return testVesselColor;
    }

    public int getExcVesselColor() {
        return excVesselColor;
    }

    private void init() {
        loadUserVesselServiceSettings();
        loadVesselServiceSettings();
    }

    /**
     * Public, so it can re-read the user toggles later; the stream is read only when the response
     * is non-empty, and an IOException is printed rather than thrown.
     */
    public void loadUserVesselServiceSettings() {
        DataRequest req = DataRequest.createDataRequest("udata/UserVesselServiceSettings.ashx?Command=Load");
        try {
            if (req.getDataSize() != 0) {

                read_settings(req.createInputStream());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSsasOffModeColor() {
        return ssasModeOffColor;
    }

    @Override
    public int getSilentTerminalHighlightColor() {
        // Falls back to the default vessel colour when highlighting is off, so callers can use the
        // result without checking the flag themselves.
        return isSilentTerminalHighlight ? silentTerminalHighlightColor : defaultVesselColor;
    }

    private void loadVesselServiceSettings() {

        // The response is eight ints read in a fixed order, which must match the order the service
        // writes them; the colour fields stay 0 when the response is empty.
        DataRequest req = DataRequest.createDataRequest("Services/Vessels/VesselServiceSettings.ashx");
        if (req.getDataSize() != 0) {
            try {
                InputStream stream = req.createInputStream();
                updateInterval = BinaryReader.readInt(stream);
                trackMaxPeriod = BinaryReader.readInt(stream);
                defaultVesselColor = BinaryReader.readInt(stream);
                alertVesselColor = BinaryReader.readInt(stream);
                testVesselColor = BinaryReader.readInt(stream);
                excVesselColor = BinaryReader.readInt(stream);
                ssasModeOffColor = BinaryReader.readInt(stream);
                silentTerminalHighlightColor = BinaryReader.readInt(stream);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The returned flag is false only if building or sending the request throws; the server's
     * reply is not inspected.
     */
    private boolean save_settings() {
        boolean saved;
        try {
            saved = true;

            // Booleans go as "1" or "0", in the same order in which read_settings reads them back.
            String command="udata/UserVesselServiceSettings.ashx?Command=Save&VesselNamesVisible=%s&VesselCourseVisible=%s&VectorSpeedVisible=%s&TrackDirectVisible=%s&TrackGCVisible=%s&SilentTerminalHighlight=%s";
            DataRequest.createDataRequest(String.format(command,
                    isViewName()?"1":"0",
                    isVessCourse()?"1":"0",
                    isVectorSpeed()?"1":"0",
                    isTrackDirect()?"1":"0",
                    isTrackGC()?"1":"0",
                    isSilentTerminalHighlight()?"1":"0"
            ));
        } catch (Exception e) {
            saved = false;
        }
        return saved;
    }

    /**
     * Reads the six toggles in the order the save query lists them.
     */
    private void read_settings(InputStream in) throws IOException {
        isViewName = BinaryReader.readBool(in);
        isVessCourse = BinaryReader.readBool(in);
        isVectorSpeed = BinaryReader.readBool(in);
        isTrackDirect =BinaryReader.readBool(in);
        isTrackGC = BinaryReader.readBool(in);
        isSilentTerminalHighlight = BinaryReader.readBool(in);

    }

    /**
     * Saves first so that each observer receives the result of this save.
     */
    private void notifySettingsChanged() {

        boolean ok = save_settings();
        for (IVesselServiceSettingsObserver observer : observerList) {
            observer.onSettingsChanged(ok);
        }
    }
}
