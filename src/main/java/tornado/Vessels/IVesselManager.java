package tornado.Vessels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import tornado.Common.Entities.ITargets;
import tornado.Services.CloudEcdis.Contracts.ICloudEcdisDataSource;
import tornado.charts.math.GPOINT;

/**
 * 
 * интерфейс для управления судном
 */

public interface IVesselManager extends ITargets<Vessel> {
    /**
     * получить группы судов
     * 
     * @return группы судов
     */
    Vector<VesselGroup> getVesselGroups();

    /**
     * присоединение подписчика на коллекцию целей
     * 
     * @param observer
     */
    void attach(IVesselManagerObserver observer);

    /**
     * отсоединение ранее присоединенного подписчика на коллекцию целей
     * 
     * @param observer
     */
    void detach(IVesselManagerObserver observer);

    /**
     * отключить трек судна
     * 
     * @param vessel
     *            судно
     */
    void hideTrack(Vessel vessel);

    /**
     * показать трек судна
     * 
     * @param vessel
     *            судно
     * @param serviceId
     *            сервис
     * @param stationId
     *            станция
     * @param tm
     *            период, за который запрашиваем
     */
    void showTrack(Vessel vessel, int serviceId, int stationId, long tm);

    void pausePlayback();

    void resumePlayback();

    void startPlayback(Vessel vessel);

    void startEcdisPlayback(Vessel vessel);

    void setPlaybackTime(Calendar time);

    void setPlaybackStep(int step);

    void previousFrame();

    void firstFrame();

    void nextFrame();

    void lastFrame();

    Calendar getPlaybackTime();

    int getPlaybackStep();

    List<TrackPointEx> getEcdisTrack(Vessel vessel);

    boolean isTrackShow(Vessel vessel);

    boolean isTrackShow(Vessel vessel, int serviceId);

    boolean isEcdisTrackShow(Vessel vessel);

    void showEcdisTrack(Vessel vessel, Calendar tm);

    void hideEcdisTrack(Vessel vessel);

    void changeVesselGroupColor(VesselGroup g, int newColor);

    void addPosition(int shipId, int type, Date time, GPOINT pos, double speed,
            double course);

    void notifyUpdated();

    void setVesselGroups(Vector<VesselGroup> value);

    void setTerminalFilter(Class terminalClass);

    void setCloudEcdisDataSource(ICloudEcdisDataSource cloudEcdisDataSource);

    Vessel getVesselById(int vesselId);

    List<Vessel> getVesselsById(int vesselId);

    ArrayList<Vessel> getVessels();

    void fullReload();

    void fastReload();

    boolean hasEcdisData(int vesselId);
}
