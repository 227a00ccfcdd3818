/*
 * Picks a drawing strategy from the zone's runtime class and delegates to it. Null zones and zones
 * without points are skipped first.
 */
package tornado.Common.Drawing.Zones;

import tornado.Zones.IDrawingContext;
import tornado.Zones.IZoneReadable;
import tornado.Zones.PointZone;
import tornado.Zones.PolygonZone;
import tornado.Zones.PolylineZone;
import tornado.Zones.ZoneDrawingSettings;

/**
 * Стратегия для рисования пользовательских зон
 *
 */
public class UserZoneDrawingStrategy implements IUserZoneDrawingStrategy {

	@Override
	public void draw(IDrawingContext context, IZoneReadable zone, ZoneDrawingSettings zoneDrawingSettings) {
		if ((zone == null) || (zone.getPoints().size() == 0)) return;
		IZoneDrawingStrategy strategy = null;
		// выбираем нужна стратегию исходя из типа зоны
		if (PointZone.class.isAssignableFrom(zone.getClass())) {
			strategy = new PointZoneDrawingStrategy();
        } else if (PolylineZone.class.isAssignableFrom(zone.getClass())) {
        	strategy = new PolyLineZoneDrawingStrategy();
        } else if (PolygonZone.class.isAssignableFrom(zone.getClass())) {
        	strategy = new PolygonZoneDrawingStrategy();
        }
		// устанавливаем признак выбранной зоны
		zoneDrawingSettings.setActive(zone.isActive());
		
        if (strategy != null) {
            strategy.draw(context, zone.getPoints(), zone.getName(), zoneDrawingSettings);
        }
	}
}
