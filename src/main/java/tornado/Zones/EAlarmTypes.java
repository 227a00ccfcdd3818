/*
 * Alarm kinds, which can be looked up by their exact, case-sensitive constant name.
 */
package tornado.Zones;

public enum EAlarmTypes
{
	Entrance, Exit, Approach, Away, Intersection;
	
	public static EAlarmTypes GetValue(String id)
	{
		for(EAlarmTypes obj : EAlarmTypes.values())
		{
			if(obj.toString().equals(id))
			{
				return obj;
			}
		}
		// An unknown or null name gives null rather than an exception.
		return null;
	}	
}
