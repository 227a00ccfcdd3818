/*
 * Read-only drawing settings for a zone: an active flag, zone and label styles, and a path type.
 */
package tornado.Zones;

import tornado.Common.PathType;
import tornado.charts.shapes.IShapeStyle;

public interface IZoneDrawingSettings {
	public boolean isActive();
	public IShapeStyle getZoneStyle();
	public IShapeStyle getLabelStyle();
	public PathType getPathType();

}
