/*
 * Holds process-wide session state: a base URL and cookies. The cookies are kept either in one
 * shared map or in a per-thread map. After putCookiesToThreadLocalStorage runs once, getCookies in
 * every thread returns that thread's own map, which is null for threads that never stored cookies.
 * getCookiesPlain flattens whichever map is active into one string.
 */
package tornado.utils.DataRequestor;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SessionInfo {
    private static URL baseUrl;

    private static Map<String,String> cookies;
    
    private static ThreadLocal<Map<String,String>> threadLocalStorageCookies;
    private static boolean useThreadLocalStorage = false;
    
    public static URL getBaseUrl(){ return baseUrl; }
    public static boolean setBaseUrl(URL baseUrl){
        SessionInfo.baseUrl = baseUrl;
        return true;
    }
    
    public static Map<String,String> getCookies(){
        return useThreadLocalStorage ? threadLocalStorageCookies.get() : cookies; 
    }

    public static String getCookiesPlain(){
        String plainCookies = "";
        Map<String,String> cookies = getCookies();
        if( cookies != null ){
            // Each pair becomes key=value followed by a semicolon, in the map's iteration order.
            // For example, {a=1, b=2} gives a=1;b=2; and with no map nothing is appended.
            for(Map.Entry<String, String> entry : cookies.entrySet()){
                plainCookies += entry.getKey() + "=" + entry.getValue() + ";";
            }
        }
        return plainCookies;
    }

    public static void putCookies( Map<String,String> cookies ){
        // The shared map is created on the first put. Later puts merge into it, so a repeated key
        // takes the newer value.
        if( SessionInfo.cookies == null ){
            SessionInfo.cookies = new HashMap<String, String>();
        }
        SessionInfo.cookies.putAll(cookies);
    }
    public static void putCookiesToThreadLocalStorage( Map<String,String> cookies ){
        SessionInfo.useThreadLocalStorage = true;
        if( SessionInfo.threadLocalStorageCookies == null ){
            SessionInfo.threadLocalStorageCookies = new ThreadLocal<Map<String,String>>();
        }
        // Each thread gets its own map on its first put, and later puts from that thread merge
        // into it.
        if( SessionInfo.threadLocalStorageCookies.get() == null ){
            SessionInfo.threadLocalStorageCookies.set( new HashMap<String, String>() );
        }
        SessionInfo.threadLocalStorageCookies.get().putAll(cookies);
    }
}
