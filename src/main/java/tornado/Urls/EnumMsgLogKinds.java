package tornado.Urls;

/** 
 Список типов сообщений
*/
public enum EnumMsgLogKinds
    {
		/**
		 * входящие
		 */
        In, 
        /**
         * исходящие
         */
        Out, 
        /**
         * все
         */
        All
    }
