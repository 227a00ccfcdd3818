package tornado.AisVessels;

/// <summary>
/// Возможные форматы информационного обмена с AIS сервером
/// </summary>
enum EUAisDataFormat 
{
    /// <summary>
    /// Бинарные данные
    /// </summary>
    Bin, 

    /// <summary>
    /// Zip-архив
    /// </summary>
    Zip;    
    
    public static EUAisDataFormat getValue(String id) {
    	
    	for(EUAisDataFormat obj: EUAisDataFormat.values()) {
    		
    		if(obj.toString().equals(id)) {
    			return obj;
    		}
    	}
    	
    	return null;
    }
}
