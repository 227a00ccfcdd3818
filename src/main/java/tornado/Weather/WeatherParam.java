/*
 * Display options for one weather parameter, all false or zero until set directly or filled in
 * when settings load.
 */
package tornado.Weather;

public class WeatherParam {
	private String	fullName;
	
	public boolean		Onff;
	public int		Color;
	public boolean		ShowValues;
	public boolean		UseGradient;
	
	
	WeatherParam(String fullName)
	{
		this.fullName = fullName;
		
		Onff = false;
		Color = 0;
		ShowValues = false;
		UseGradient = false;
	}
	
	public String getFullName() {
		return fullName;
	}
}
