/*
 * Line zone; it is valid when empty or with at least two points.
 */
package tornado.Zones;

public class PolylineZone extends Zone {

	@Override
	public String getTypeName() {
		return "Line";
	}

	@Override
	public boolean isValid() {
		return isEmpty() || points.size() >= 2;		
	}
}
