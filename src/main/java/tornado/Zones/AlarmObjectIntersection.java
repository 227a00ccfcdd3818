/*
 * Alarm object subclass with no distance and no fields of its own; only tornado.Zones code can
 * construct it.
 */
package tornado.Zones;

public class AlarmObjectIntersection extends AlarmObject
{	
	AlarmObjectIntersection(int id) 
	{
		super(id);
	}
}
