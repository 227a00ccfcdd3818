package tornado.AisVessels;

import tornado.Common.Entities.IVessel;
import tornado.charts.math.GPOINT;

/// <summary>
/// Содержит совмещенные данные об одном судне
/// </summary>
public interface IUAisVessel extends IVessel {

	/// <summary>
	/// Получить стринг-буффер, в котором расположено описание типа судна на основе ShipType
	/// </summary>
	abstract public boolean getShipTypeDescs(StringBuffer shipTypeDesc,
			StringBuffer shipTypeDesc2);

	/// <summary>
	/// Возвращает признак наличия данных о точности
	/// </summary>
	abstract public boolean hasAccuracy();

	/// <summary>
	/// Возвращает признак качества данных
	/// </summary>
	abstract boolean isAccuracy();

	/// <summary>
	/// Возвращает позывной (если специально не оговорено, то не меньше двух букв)
	/// </summary>
	abstract public String getCallSign();

	/// <summary>
	/// Возвращает направление (до 20 букв, если не оговорено специально)
	/// </summary>
	abstract public String getDestination();

	/// <summary>
	/// Возвращает тип устройства (до 5 букв)
	/// </summary>
	abstract public String getDevice();

	/// <summary>
	/// Возвращает имо-идентификатор (может отсутствовать)
	/// </summary>
	abstract public int getImo();

	/// <summary>
	/// Хранит признак наличия данных
	/// </summary>
	abstract public boolean hasImo();

	/// <summary>
	/// Возвращает ммси-идентификатор судна
	/// </summary>
	abstract public int getMmsi();

	
	/// <summary>
	/// Сделать копию координаты в виде структуры GPOINT с учетом возможного
	/// сдвига от реальных координат для нормального отображения на чарте
	/// </summary>
	abstract public GPOINT createCopyGPOINT();
  
	/// <summary>
	/// Хранит текущую осадку судна
	/// </summary>
	abstract public double getPresentDraught();

	/// <summary>
	/// Хранит признак наличия данных о осадке
	/// </summary>
	abstract  public boolean hasPresentDraught();

	/// <summary>
	/// Возвращает код типа судна (десятеричный - 0..99)
	/// </summary>
	abstract public int getShipType();

	/// <summary>
	/// Возвращает признак, определено ли значение параметра (ненулевое)
	/// </summary>
	abstract public boolean hasShipType();

	/// <summary>
	/// Возвращает значение статуса судна
	/// </summary>
	abstract public String getStatus();

	/// <summary>
	/// Время прибытия в порт Д-Д-Ч-Ч-Н-Н (день, часы, минуты), 
	/// в случае если это время > 31 декабря 24:00 возвращает 0
	/// </summary>
	abstract public int getTimeArrival();

	/// <summary>
	/// Возвращает признак наличия данных о времени прибытия
	/// </summary>
	abstract public boolean hasTimeArrival();
}
