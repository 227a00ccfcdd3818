/*
 * Zone holding one point; it is valid when empty or with exactly one point.
 */
package tornado.Zones;

public class PointZone extends Zone {

	@Override
	public String getTypeName() {
		return "Point";
	}
	@Override
	public boolean isValid() {
		return isEmpty() || points.size() == 1;		
	}

}
