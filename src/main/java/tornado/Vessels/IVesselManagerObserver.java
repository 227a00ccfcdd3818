package tornado.Vessels;

import java.util.List;

import tornado.Common.Playback.CompoundFrame;

/**
 * 
 * интерфейс для коллекции целей, который подписывается на изменения
 */
public interface IVesselManagerObserver {
	/**
	 * загрузился трек
	 * 
	 * @param request
	 *            запрос трека
	 * @param result
	 *            результат работы
	 */
	void onTrackLoaded(VesselTrackRequest request, boolean result);

	/**
	 * скрыли загрузку трека
	 * 
	 * @param vessel
	 *            судно
	 * @param result
	 *            результат
	 */
	void onTrackHided(Vessel vessel, boolean result);

	/**
	 * загрузился ЕСDIS трек
	 * 
	 * @param vessel
	 *            судно
	 * @param result
	 *            результат
	 */
	void onEcdisTrackLoaded(Vessel vessel, boolean result);

	/**
	 * обновили
	 */
	void onUpdate(Iterable<VesselGroup> removedVesselGroups);

	/**
	 * воспроизведение, привязывается к времени трека
	 * 
	 * @param vessel
	 *            судно, для которого запущено воспроизведение
	 * @param track
	 *            трек, который будет воспроизводиться
	 */
	void playbackStarted(Vessel vessel, List<TrackPointEx> track);

	/**
	 * воспроизведение остановили
	 */
	void playbackStopped();

	/**
	 * изменение фрейма в воспроизведении
	 * 
	 * @param compoundFrame
	 *            фрейм
	 */
	void frameChanged(CompoundFrame compoundFrame);

	/**
	 * добавлена позиция судна
	 * 
	 * @param result
	 *            результат
	 */
	void onPositionAdded(int imoNumber, boolean result, String routename);

	void onVesselGroupColorChanged(VesselGroup g, boolean result);
}
