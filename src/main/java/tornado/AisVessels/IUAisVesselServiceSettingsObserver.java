package tornado.AisVessels;

///<summary>
///Интерфейс наблюдателя для отслеживания изменений настроек визуализации судов, чтобы при необходимости
///инициировать перерисовку судов
///</summary>
public interface IUAisVesselServiceSettingsObserver 
{
	
//call-back функция для извещения об изменении опции настройки отображения информации
	 void onSettingsChanged(boolean vesselVisualSettingsChanged);
    
}
