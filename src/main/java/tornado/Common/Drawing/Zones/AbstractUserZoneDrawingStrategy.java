/*
 * Empty abstract base for user zone drawing strategies that adds nothing to the interface.
 */
package tornado.Common.Drawing.Zones;

public abstract class AbstractUserZoneDrawingStrategy implements IUserZoneDrawingStrategy {
}
