package tornado.AisVessels;

import java.util.Date;
import java.util.Vector;

import tornado.Common.Entities.IPositionData;
import tornado.Common.Entities.ITargets;

/**
 * The manager for AIS vessels, looked up by MMSI. Position data and information data are updated
 * by separate calls. Each kind has its own message counter and its own current and next update
 * times, so one kind can be refreshed without the other.
 */
public interface IUAisManager extends ITargets<IUAisVessel> 
{	
	
	/**
	 * Reloads vessels' data as a whole. The two update methods below each load only one kind of
	 * message.
	 */
	void reload();
    /**
    Загружает в менеджер новые координатные данные
    */
	void updatePositionMessages();

    /**
    Загружает в менеджер новые информационные данные
    */
	void updateInformationMessages();

    /**
    Сокращает списки треков судов, оставив только указанные стратегией
    */
    void cleanTracks(ITrackCleanResolutionStrategy cleanResolutionStrategy);
    
    /**
    Возвращает счетчик числа координатных сообщений в системе
    */
    int getPositionMessagesAmount();

    /**
    Возвращает счетчик числа информационных сообщений в системе
   */
    int getInformationMessagesAmount();

    /**
    Время обновления координатной информации в АИС менеджере
    */
    Date getUpdateTimeOfPositionMessages();
    
    /**
    Время следующего обновления координатной информации
    */
    Date getNextUpdateTimeOfPositionMessages();

    /**
    Время обновления информационной части в АИС менеджере
    */
    Date getUpdateTimeOfInformationMessages();
    
    /**
    Время следующего обновления информационной части
    */
    Date getNextUpdateTimeOfInformationMessages();
    
    /**
    Счетчик числа судов в системе
    */
    int getTargetsAmount();

    /**
    Время последней переданной с сервера координатной информации
    */
    Date getTimeOfFreshestPosition();

    /**
    Время самой старой переданной с сервера координатной информации
    */
    Date getTimeOfOldestPosition();

    /**
    Возвращает судно по идентификатору mmsi
    */
    IUAisVessel getVesselById(Integer mmsi);

    /**
    Возвращает списка всех имеющихся судов
    */
    Vector<IUAisVessel> getVessels();

    /**
    Возвращает трек судна, найденный по идентификатору mmsi
    */
    Vector<IPositionData> getTrack(Integer mmsi);
    /**
     * Takes the vessel and time span in the same form as ITrackVisibleStateStorage.showTrack,
     * whereas getTrack looks a track up by MMSI.
     */
    void loadTrack(IUAisVessel vessel,long trackTimeSpan);
    
    /**
    Добавить наблюдателя другой списка треков
    */
    void attach(IUAisManagerTrackSetObserver observer);
    /**
    Удалить наблюдателя другой списка треков
    */
    void detach(IUAisManagerTrackSetObserver observer);
    /**
    Добавить наблюдателя другой списка судов
    */
    void attach(IUAisManagerVesselListObserver observer);
    /**
    Удалить наблюдателя другой списка судов
    */
    void detach(IUAisManagerVesselListObserver observer);
}
