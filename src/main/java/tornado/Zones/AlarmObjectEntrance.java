/*
 * Alarm object subclass with no distance and no fields of its own; only tornado.Zones code can
 * construct it.
 */
package tornado.Zones;

public class AlarmObjectEntrance extends AlarmObject
{ 
	AlarmObjectEntrance(int id)
	{	
		super(id);
	}	
}
