/*
 * Distance-based alarm object with no state of its own; only code in tornado.Zones can construct
 * it.
 */
package tornado.Zones;

public class AlarmObjectAway extends AlarmObjectDistance
{
	AlarmObjectAway(int id) 
	{
		super(id);
	}	
}
