/*
 * Holds the zone and label styles and the path type for drawing a zone, plus an active flag that
 * is the only field setActive changes after construction.
 */
package tornado.Zones;

import tornado.Common.PathType;
import tornado.charts.shapes.IShapeStyle;

public class ZoneDrawingSettings implements IZoneDrawingSettings {

	private final IShapeStyle zoneStyle;
	private final IShapeStyle labelStyle;
	private PathType pathType;
	private boolean isActive;

	/**
	 * Without an explicit path type, the settings default to PathType.RhumbLine.
	 */
	public ZoneDrawingSettings(IShapeStyle zoneStyle, IShapeStyle labelStyle) {
		this(zoneStyle, labelStyle, PathType.RhumbLine);
	}

	public ZoneDrawingSettings(IShapeStyle zoneStyle, IShapeStyle labelStyle, PathType pathType) {
		this.zoneStyle = zoneStyle;
		this.labelStyle = labelStyle;
		this.pathType = pathType;
		// Settings built by either constructor start inactive until setActive(true) is called.
		isActive = false;
	}

	@Override
	public IShapeStyle getZoneStyle() {
		return zoneStyle;
	}

	@Override
	public IShapeStyle getLabelStyle() {
		return labelStyle;
	}

	@Override
	public PathType getPathType() {
		return pathType;
	}

	@Override
	public boolean isActive() {
		return isActive;
	}
	
	public void setActive(boolean active) {
		isActive = active;
	}
}
