package tornado.Common.Drawing.Zones;

import java.util.List;

import tornado.Zones.IDrawingContext;
import tornado.Zones.IZoneDrawingSettings;
import tornado.charts.math.GPOINT;

public interface IZoneDrawingStrategy {

	/**
	 * Рисование зоны
	 * @param context - контекст отрисовки зоны
	 * @param geoPoints - точки
	 * @param name - наименование зоны
	 * @param drawingSettings - настройки отрисовки зоны
	 */
	void draw(IDrawingContext context, List<GPOINT> geoPoints, String name, IZoneDrawingSettings drawingSettings);
}
