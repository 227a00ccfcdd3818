/*
 * Getter and setter pair for an alarm object's distance value.
 */
package tornado.Zones;

public interface IAlarmObjectDistanceble {
	double getDistance();

	void setDistance(double distance);
}
