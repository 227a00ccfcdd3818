package tornado.AisVessels;

///<summary>
///Интерфейс для реализации функциональности настройки показа и отображения судов и их треков на эл. карте.
///</summary>
public interface IUAisVesselServiceSettings {

	int getColorByShipType(int shipType);

	boolean setColorForShipType(int shipType, int color);

	boolean isShowVesselVectorSpeed();

	void setShowVesselVectorSpeed(boolean value);

	boolean isShowVesselTrueHeading();

	void setShowVesselTrueHeading(boolean value);

	boolean isShowVesselName();

	void setShowVesselName(boolean value);

	boolean isShowVesselCourse();

	void setShowVesselCourse(boolean value);

	boolean isShowTrackDirect();

	void setShowTrackDirect(boolean value);

	int getMinClusteringTargetsLevel();

	int getMaxAmountVisibleVesselTracks();
	
// Функция определющая - считать ли подключение дополинтельного сервиса на отрисовку её
///обработку etc отображения внутри данного сервиса.
	boolean isVisibleInOtherServices();
// Функция позволяющая переключать режим возможности подключения данного сервиса
	void setVisibleInOtherServices(boolean value);

	///<summary> 
	///Цвет фона надписи возле цели
	///</summary>
	int getBackgroundLabelTargetColor();

	///<summary>
	///Возвращается цвет, принятый по умолчанию для устанавливаемых целей
	///</summary>
	int getDefaultTargetColor();

	///<summary>
	///Возвращается задержкa между событиями выбора цели, чтобы система знала, что ей надо увеличить цель
	///</summary>
	int getTargetSelectingDelay();

	///<summary>
	///Интервал, по истечении которого цель считается потерянной
	///</summary>
	int getTargetLostInterval();

	///<summary>
	///Значение альфа-канала цвета для потерянной цели
	///</summary>
	int getTargetLostAlphaChannelColor();

	///<summary>
	///Получить цвет для выделения цели
	///</summary>
	int getTargetSelectingColor();

	///<summary>
	///Интервал обновления информационных сообщений с AIS сервера
	///</summary>
	int getInfoMessagesUpdateInterval();

	///<summary>
	///Интервал обновления координатных сообщений с AIS сервера
	///</summary>
	int getPositionMessagesUpdateInterval();

	void attach(IUAisVesselServiceSettingsObserver observer);

	void detach(IUAisVesselServiceSettingsObserver observer);
}
