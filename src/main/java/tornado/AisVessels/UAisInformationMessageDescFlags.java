package tornado.AisVessels;

/** 
 Детализированное описание формата данных в информационном сообщении
*/
enum UAisInformationMessageDescFlags 
{
    Default(0),

    /** 
     0 _ присутствие позывного
    */
    IsCallSignPresent(1),

    /** 
     1 _ присутствие пункта назначения
    */
    IsDestinationPresent(2),

    /** 
     2 _ присутствие признака DTE
    */
    IsDtePresent(4),
    
    /** 
     3 _ присутствие расстояния от носовой части на борту
    */
    IsFromHeadPresent(8), 
    
    /** 
     4 _ присутствие расстояния от левой стороны борта
    */
    IsFromLeftBoardPresent(16), 
    
    /** 
     5 _ присутствие номера IMO корабля
    */
    IsImoPresent(32),

    /** 
     6 _ присутствие длины корабля в метрах
    */
    IsLengthPresent(64),

    /** 
     7 _ присутствие ширины корабля в метрах
    */
    IsWidthPresent(128),

    /** 
     8 _ присутствие имени судна
    */
    IsNamePresent(256), 
    
    /** 
     9 _ присутствие типа устройства
    */
    IsPosDevTypePresent(512),

    /** 
     10 _ присутствие осадки судна в метрах
    */
    IsPresentDraughtPresent(1024),

    /** 
     11 _ присутствие типа судна.
    */
    IsShipTypePresent(2048),

    /** 
     12 _ расчетное время прибытия
    */
    IsTimeArrivalPresent(4096);

    private int flags;

    UAisInformationMessageDescFlags(int flags){
        this.flags = flags;
    }

    public int getFlags()
    {
        return flags;
    }  
}
