package tornado.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class helps to parse and build url with query string (?par1=xxx&par2=yyy).
 */
public class CUrlWithQueryStringBuilder {

    private String urlWithoutParameters;
    private Map<String,String> mapParameters = new HashMap<String,String>();

    /**
     * Creates an empty object. setUrl and then addParameter/removeParameter methods can be called to build the
     * query string. When ready call toString() to build the final url with query string.
     */
    public CUrlWithQueryStringBuilder() {
    }

    /**
     * Parsing the constructor parameter uri will be parsed and its parameters will be stored into a Map
     * @param uri url with an optional query string
     */
    public CUrlWithQueryStringBuilder(String uri) {
        setUrl(uri);
    }


    /**
     * Parsing the parameter uri will be parsed and its parameters will be stored into a Map
     * @param url url with an optional query string
     */
    public CUrlWithQueryStringBuilder setUrl(String url) {
        // Parameters from earlier calls are not cleared, so calling setUrl again merges the new
        // ones into them.
        if (url == null || url.length() == 0) {
            urlWithoutParameters = "";
        } else {
            // StringTokenizer skips empty tokens, so anything after a second '?' is dropped:
            // "a?b?c" keeps base "a" and query "b".
            StringTokenizer tokenizerQueryString = new StringTokenizer(url, "?");

            urlWithoutParameters = tokenizerQueryString.nextToken();
            if (tokenizerQueryString.hasMoreTokens()) {
                String strQueryString = tokenizerQueryString.nextToken();
                if (strQueryString != null) {
                    // parse the query string
                    StringTokenizer tokenizerNameValuePair = new StringTokenizer(strQueryString, "&");
                    while (tokenizerNameValuePair.hasMoreTokens()) {
                        try {
                            String strNameValuePair = tokenizerNameValuePair.nextToken();
                            // the value runs to the end of the pair, '=' included; a name alone has an empty value
                            int separator = strNameValuePair.indexOf('=');
                            String strName = separator < 0 ? strNameValuePair : strNameValuePair.substring(0, separator);
                            String strValue = separator < 0 ? "" : strNameValuePair.substring(separator + 1);
                            // Names are stored upper-cased and a repeated name keeps its last
                            // value: "page?id=1&Id=2" stores ID=2.
                            mapParameters.put(strName.toUpperCase(), strValue);
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }
        return this;//fluent interface
    }


    public CUrlWithQueryStringBuilder addParameters(Map parameters) {
        if (parameters != null) {
            // adding parameter's name and values
            Iterator keys = parameters.keySet().iterator();
            while (keys.hasNext()) {
                // Keys must be Strings; any other key type fails this cast.
                String strName  = (String)keys.next();
                Object objValue = parameters.get(strName);
                if (objValue != null) {
                    // For an array value only its first element is used. putParameter upper-cases
                    // every name.
                    if (objValue instanceof Object[]) {
                        // only the first value
                        putParameter(strName, ((Object[])objValue)[0].toString());
                    } else {
                        putParameter(strName, objValue.toString());
                    }
                }
            }
        }
        return this;
    }

    
    
    public CUrlWithQueryStringBuilder addParameter(String strName, String strValue) {

        if (strName != null && strValue != null) {
            putParameter(strName.toUpperCase(), strValue);
        }

        return this;
    }
    
	
	/**
	 * Remove from url query parameter.
	 * @param strName
	 */
	public CUrlWithQueryStringBuilder removeParameter(String strName){
		// Names match case-insensitively because every stored name is upper case.
		mapParameters.remove(strName.toUpperCase());
		
		return this;
	}
	
	public String getParameter(String strName){
		return mapParameters.get(strName.toUpperCase());
	}
    
    
    @Override
    public String toString() {

        String result;

        StringBuffer bufQueryString = new StringBuffer();
        String strName;
        String strValue;
        boolean bFirstTime = true;

        // HashMap gives no fixed order, so parameter order in the result may differ from the
        // input. Names and values are written without URL encoding.
        Iterator<String> iterator = mapParameters.keySet().iterator();
        while (iterator.hasNext()) {
            strName  = iterator.next();
            strValue = mapParameters.get(strName);
            if (bFirstTime) {
                bFirstTime = false;
            } else {
                bufQueryString.append("&");
            }
            bufQueryString.append(strName);
            bufQueryString.append("=");
            bufQueryString.append(strValue);
        }

        // With no parameters the base url is returned without a trailing '?'. Base "page" with A=1
        // gives "page?A=1".
        if (bufQueryString.length() > 0) {
            bufQueryString.insert(0, '?');
            bufQueryString.insert(0, urlWithoutParameters);

            result = bufQueryString.toString();
        } else {
            result = urlWithoutParameters;
        }

        return result;
    }

    private void putParameter(String strName, String strValue) {
        try
        {
            mapParameters.put(strName.toUpperCase(), strValue);
        }
        catch (Throwable e)
        {
        }
    }
}
