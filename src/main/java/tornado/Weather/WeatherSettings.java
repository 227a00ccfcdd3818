/*
 * Holds display options for fourteen weather parameters plus a global show flag, and moves them to
 * and from a server settings service. Each short code in ParamNames maps, through the table, to a
 * parameter that carries the full name at the same index. save encodes everything as query
 * arguments appended to a save URL. load reads a binary reply whose field order must match the
 * order of ParamNames.
 */
package tornado.Weather;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class WeatherSettings {
	/**
	 * Short codes serve both as table keys and as query-argument prefixes; index i pairs with
	 * ParamFullNames[i].
	 */
	public final String[] ParamNames = new String[14];
	public final String[] ParamFullNames = new String[14];
	
	private Hashtable<String, WeatherParam> Params;
	
	private boolean showWeather;
	
	
	// constructors
	public WeatherSettings()
	{
		Params = new Hashtable<String, WeatherParam>();
		showWeather = false;
		
		ParamNames[0] = "Pressure";
		ParamNames[1] = "Wind";
		ParamNames[2] = "SH";
		ParamNames[3] = "WWH";
		ParamNames[4] = "WWD";
		ParamNames[5] = "WWP";
		ParamNames[6] = "SWH";
		ParamNames[7] = "SWD";
		ParamNames[8] = "SWP";
		ParamNames[9] = "SC";
		ParamNames[10] = "TC";
		ParamNames[11] = "Tide";
		ParamNames[12] = "ICE";
		ParamNames[13] = "TRS";
		
		ParamFullNames[0] = "Pressure";
		ParamFullNames[1] = "Wind";
		ParamFullNames[2] = "Significant wave height";
		ParamFullNames[3] = "Wind wave height";
		ParamFullNames[4] = "Wind wave direction";
		ParamFullNames[5] = "Wind wave period";
		ParamFullNames[6] = "Swell height";
		ParamFullNames[7] = "Swell direction";
		ParamFullNames[8] = "Swell period";
		ParamFullNames[9] = "Surface currents";
		ParamFullNames[10] = "Tidal currents";
		ParamFullNames[11] = "Tides";
		ParamFullNames[12] = "Ice";
		ParamFullNames[13] = "Tropical storms";

		// Both arrays have length 14, so every code gets its own parameter object.
		for (int i = 0; i != ParamNames.length; i++)
			Params.put(ParamNames[i], new WeatherParam(ParamFullNames[i]));
	}
	
	// Methods
	public WeatherParam getParam(String name){
		// Returns null for a code not in ParamNames; Hashtable throws NullPointerException for a
		// null name.
		return Params.get(name);
	}

	/**
	 * Groups the output by option, not by parameter: ShowWeather first, then all Onff pairs, then
	 * all Color, ShowValues and UseGradient pairs. For example, it begins
	 * "&ShowWeather=0&PressureOnff=0&WindOnff=0".
	 */
	public String BuildWeatherRequest()
	{
		String result = "";
		
		result += "&ShowWeather=" + (showWeather? "1" : "0");
		
		{
			String onff = "";
			String color = "";
			String show = "";
			String gradient = "";
			
			for (int i = 0; i != ParamNames.length; i++)
			{
				WeatherParam p = getParam(ParamNames[i]);
				
				onff+= "&" + ParamNames[i] + "Onff=" + (p.Onff? "1" : "0");
				// Colour is written as its decimal int value.
				color += "&" + ParamNames[i] + "Color=" + p.Color;
				show += "&" + ParamNames[i] + "ShowValues=" + (p.ShowValues? "1" : "0");
				gradient += "&" + ParamNames[i] + "UseGradient=" + (p.UseGradient? "1" : "0");
			}
			
			result += onff;
			result += color;
			result += show;
			result += gradient;
		}
		
		return result;
	}
	
	
	public void load() {
		try {
			String url = "Services/Weather/WeatherSettings.ashx?Command=Load";
			DataRequest req = DataRequest.createDataRequest(url);
			
			// An empty reply leaves the current values untouched.
			if(req.getDataSize() == 0) return;
			
			InputStream is = req.createInputStream();
			readWeatherParams(is);
		} catch (IOException e) {
			// The exception is printed and swallowed, so values read before the failure stay
			// updated.
			e.printStackTrace();
		}
	}
	
	public void save() {
		String url = "Services/Weather/WeatherSettings.ashx?Command=Save";
		url += BuildWeatherRequest();
		// The response is not read; the URL itself carries the settings.
		DataRequest.createDataRequest(url);
	}
	
	/**
	 * Expected layout: one bool for showWeather, then 14 Onff bools, 14 Color ints, 14 ShowValues
	 * bools and 14 UseGradient bools, each group in ParamNames order.
	 */
	private void readWeatherParams(InputStream is) throws IOException{
		showWeather = BinaryReader.readBool(is);

		for (int i = 0; i != ParamNames.length; i++){
			WeatherParam p = getParam(ParamNames[i]);
			p.Onff = BinaryReader.readBool(is);
		}
		
		for (int i = 0; i != ParamNames.length; i++)
		{
			WeatherParam p = getParam(ParamNames[i]);
			p.Color = BinaryReader.readInt(is);
		}
		
		for (int i = 0; i != ParamNames.length; i++)
		{
			WeatherParam p = getParam(ParamNames[i]);
			p.ShowValues = BinaryReader.readBool(is);
		}
		
		for (int i = 0; i != ParamNames.length; i++)
		{
			WeatherParam p = getParam(ParamNames[i]);
			p.UseGradient = BinaryReader.readBool(is);
		}
	}

	public boolean isShowWeather() {
		return showWeather;
	}

	public void setShowWeather(boolean showWeather) {
		this.showWeather = showWeather;
	}
}
