/*
 * Redraws every zone held by the manager into a shape layer, giving the zone whose id equals
 * zoneId a separate style. Each call clears the layer, builds two drawing settings that share one
 * label style, and hands every zone to a UserZoneDrawingStrategy along with the settings that
 * match it.
 */
package tornado.Zones;

import tornado.Common.Drawing.Zones.UserZoneDrawingStrategy;
import tornado.Common.PathType;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;
import tornado.charts.shapes.IShapeStyle;

public class ZoneShapeCreator implements IShapesCreator {
    /**
     * Both constants fill only the top byte, so adding a 24-bit colour such as 0x0000ff yields a
     * border with top byte 0xff and a fill with top byte 0x32 in the same colour.
     */
    private static final int borderAlpha = 0xff000000;
    private static final int fillingAlpha = 0x32000000;


    private final IZoneManager zoneManager;
    private final ICrtView view;
    private final int zoneId;

    public ZoneShapeCreator(IZoneManager zoneManager, ICrtView view, int zoneId) {
        this.zoneManager = zoneManager;
        this.view = view;
        this.zoneId = zoneId;
    }

    public void drawLayer(IShapeCreatableLayer phantomZones) {
        // Clearing first means zones deleted since the last draw do not linger on the layer.
        phantomZones.clearShapes();

        IShapeStyle labelZoneColor = view.getCrtShapeStyleFactory().createStyle(borderAlpha, 0);
        ZoneDrawingSettings zoneDrawingSettings = new ZoneDrawingSettings(
                view.getCrtShapeStyleFactory().createStyle(borderAlpha + 0x03b22c, fillingAlpha + 0x03b22c), labelZoneColor,
                PathType.GreatCircle);

        ZoneDrawingSettings selectedZoneDrawingSettings = new ZoneDrawingSettings(
                view.getCrtShapeStyleFactory().createStyle(borderAlpha + 0x0000ff, fillingAlpha + 0x0000ff), labelZoneColor,
                PathType.GreatCircle);

        IDrawingContext drawingContext = new DrawingContext(phantomZones, view.getCrtViewState(),
                view.getCrtShapeFactory());
        UserZoneDrawingStrategy strategy = new UserZoneDrawingStrategy();
        // getZones returns a copy, so drawing is not affected if the manager's list changes
        // mid-loop.
        for (IZoneReadable zone : zoneManager.getZones()) {
            if(zoneId != zone.getId())
                strategy.draw(drawingContext, zone, zoneDrawingSettings);
            else
                strategy.draw(drawingContext, zone, selectedZoneDrawingSettings);
        }

    }
}
