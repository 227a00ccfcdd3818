/*
 * Zone shapes, looked up by ordinal: 0 is Point, 1 is Line, 2 is Polygon.
 */
package tornado.Zones;

public enum EnumZoneType
{
	Point, Line, Polygon;
	
	public static EnumZoneType GetValue(int id)
	{
		for(EnumZoneType obj : EnumZoneType.values())
		{
			if(obj.ordinal() == id)
			{
				return obj;
			}
		}
		// Any other id, including negatives, gives null.
		return null;
	}	
}
