package tornado.Urls;

/**
 * типы идентификаторов
 */
public enum EnumIdType {
	/**
	 * судно
	 */
	vessel, 
	/**
	 * группа
	 */
	group
}
