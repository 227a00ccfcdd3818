package tornado.AisVessels;

import java.util.Iterator;

/**
 * Stores which vessels have their tracks shown, keyed by vessel ID. Observers can be attached and
 * detached to follow changes to that set.
 */
public interface ITrackVisibleStateStorage {
/**
 * @return идентификаторы установленных на показ треков судов
 */
	
	public abstract Iterator<Integer> getIdsForVesselWithVisibleTracks();
	/**
	 * Установить на показ трек судна
	 * @param vessel трек которого надо показать
	 */
	public abstract void showTrack(IUAisVessel vessel,long trackTimeSpan);
	/**
	 * Убрать с показа трек судна
	 * @param vessel трек которого необходимо убрать с показа
	 */
	public abstract void hideTrack(IUAisVessel vessel);
	/**
	 * @param vessel для которого устанавливается признак показа трка
	 * @return признак показа трека
	 */
	public abstract boolean isVisibleTrack(IUAisVessel vessel);
	/**
	 * Добавление наблюдателя 
	 * @param observer добавляемый наблюдатель
	 */
	public abstract void attach(ITrackVisibleStateStorageObserver observer);
	/**
	 * Удаление наблюдателя 
	 * @param observer удаляемый наблюдатель
	 */
	public abstract void detach(ITrackVisibleStateStorageObserver observer);
}
