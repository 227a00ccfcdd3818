/*
 * Rebuilds the AIS chart layer on each drawLayer call. It clears the layer, adds track lines, adds
 * vessel symbols (grouped into count clusters when many targets are visible at a large enough
 * scale), and finally adds name labels offset by each symbol's drawn radius. The vessel whose MMSI
 * equals the one given to the constructor is set aside and added after all others, both for tracks
 * and for symbols, and it is never clustered. Colors come from the settings object by ship type.
 * The clusterer and the label strategy keep state between calls, so each pass resets them.
 */
package tornado.AisVessels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import tornado.Common.Clustering.Cluster;
import tornado.Common.Clustering.Marker;
import tornado.Common.Clustering.MarkerClusterer;
import tornado.Common.Drawing.AbstractVesselsShapesCreator;
import tornado.Common.Drawing.LabelDrawingSettings;
import tornado.Common.Drawing.TrackDrawingSettings;
import tornado.Common.Drawing.VesselDrawingSettings;
import tornado.Common.Entities.IPositionData;
import tornado.Common.Entities.IVessel;
import tornado.Zones.DrawingContext;
import tornado.Zones.IDrawingContext;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IDrawableShape;
import tornado.charts.shapes.IDynamicDrawableShape;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;
import tornado.charts.shapes.images.IAbstractImage;

public class UAisVesselsShapesCreator extends AbstractVesselsShapesCreator {
    /**
     * The view scale must be at least this value before any clustering happens, whatever the
     * target count.
     */
    private final static int CLUSTER_SCALE_LIMIT = 300000;
    /**
     * Clusters with fewer markers than this are drawn as individual vessels even when clustering
     * is on.
     */
    private final static int MIN_CLUSTER_SIZE = 2;

    /**
     * Cluster icons are picked by count in drawCluster: S below 100, L for 100 to 999, XL from
     * 1000.
     */
    public final static IAbstractImage CLUSTER_L_ICON = CAbstractImageCacheSingleton.getInstance().get(
            "cluster_black_l.png");

    public final static IAbstractImage CLUSTER_S_ICON = CAbstractImageCacheSingleton.getInstance().get(
            "cluster_black_s.png");

    public final static IAbstractImage CLUSTER_XL_ICON = CAbstractImageCacheSingleton.getInstance().get(
            "cluster_black_xl.png");

    private final IUAisManager uaisManager;

    private final ITrackVisibleStateStorage trackVisibleStateStorage;

    private final int mmsi;

    private final IUAisVesselServiceSettings settings;

    /**
     * Reused across passes. drawVessels empties it at the start of each pass, before adding
     * markers.
     */
    private final MarkerClusterer<IUAisVessel> clusterer;

    public UAisVesselsShapesCreator(IUAisManager uaisManager, ICrtView view,
                                    ITrackVisibleStateStorage trackVisibleStateStorage, int mmsi,
                                    IUAisVesselServiceSettings settings) {
        super(view, new UAisTargetDrawingStrategy());
        this.uaisManager = uaisManager;
        this.trackVisibleStateStorage = trackVisibleStateStorage;
        this.mmsi = mmsi;
        this.settings = settings;
        this.clusterer = new MarkerClusterer<>();
        clusterer.setClusterSizePx(120); // px
    }

    @Override
    public void drawLayer(IShapeCreatableLayer layer) {
        layer.clearShapes();

        // Tracks are added first so vessel symbols and labels added later come after them in the
        // layer.
        drawTracks(layer);

        // Only vessels drawn individually get a radius entry, so clustered and off-screen vessels
        // get no label.
        Map<IVessel, Integer> vesselRadiusMap = drawVessels(layer);

        if (settings.isShowVesselName()) {
            drawLabels(layer, vesselRadiusMap);
        }
    }

    /**
     * Нарисовать треки судов
     */
    private void drawTracks(IShapeCreatableLayer layer) {
        // Все цели, кроме одной выделенной
        IUAisVessel selectedVessel = null;

        for (IUAisVessel vessel : uaisManager.getVessels()) {
            if (vessel.hasPosition()) {
                int color = calculateTargetColor(settings, vessel);

                if (vessel.getMmsi() == mmsi) {
                    selectedVessel = vessel;
                } else {
                    drawTrack(layer, vessel, color);
                }
            }
        }

        // одна выделенная цель и ее трек рисуются в конце списка
        if (selectedVessel != null) {
            drawTrack(layer, selectedVessel, calculateTargetColor(settings, selectedVessel));
        }
    }

    private void drawTrack(IShapeCreatableLayer layer, IUAisVessel vessel, int color) {
        if (trackVisibleStateStorage.isVisibleTrack(vessel)) {
            Vector<IPositionData> positions = uaisManager.getTrack(vessel.getId());

            // A line needs at least two points, so a null track or a single-point track draws
            // nothing.
            if ((positions != null) && (positions.size() >= 2)) {
                TrackDrawingSettings trackDrawingSettings = new TrackDrawingSettings();
                trackDrawingSettings.setOrthodromicTrack(false);
                trackDrawingSettings.setTrackDirectionVisible(settings.isShowTrackDirect());
                // Forces the alpha byte to opaque, e.g. 0x00336699 becomes 0xFF336699.
                trackDrawingSettings.setTrackColor(0xFF000000 | color);

                trackDrawingStrategy.drawTrack(view.getCrtViewState(),
                                               view.getCrtShapeFactory(),
                                               view.getCrtShapeStyleFactory(),
                                               layer,
                                               vessel,
                                               convertTrack(positions),
                                               trackDrawingSettings);
            }
        }
    }

    /**
     * Copies each position's getLat100Sec/getLon100Sec into a GPOINT, keeping the track order.
     */
    private static ArrayList<GPOINT> convertTrack(Vector<IPositionData> positions) {
        ArrayList<GPOINT> trackPoints = new ArrayList<GPOINT>(positions.size());

        for (IPositionData positionData : positions) {
            trackPoints.add(new GPOINT(positionData.getLat100Sec(), positionData.getLon100Sec()));
        }
        return trackPoints;
    }

    private Map<IVessel, Integer> drawVessels(IShapeCreatableLayer layer) {
        VesselDrawingSettings vesselDrawingSettings = new VesselDrawingSettings();
        vesselDrawingSettings.setTargetLostInterval(settings.getTargetLostInterval());
        vesselDrawingSettings.setTargetSelectingStyle(view.getCrtShapeStyleFactory()
                                                              .createStyle(0xFF000000
                                                                                   | settings.getTargetSelectingColor(),
                                                                           0,
                                                                           2));
        vesselDrawingSettings.setShowVectorSpeed(settings.isShowVesselVectorSpeed());
        vesselDrawingSettings.setShowTrueHeading(settings.isShowVesselTrueHeading());
        vesselDrawingSettings.setShowCourse(settings.isShowVesselCourse());
        // False for every regular vessel; it is switched to true only just before the selected
        // vessel is drawn.
        vesselDrawingSettings.setSelectedVessel(false);

        // Все цели, кроме одной выделенной
        IUAisVessel selectedVessel = null;

        // мапа для нахождения радиуса маркера цели для последующего рисования подписи
        Map<IVessel, Integer> vesselRadiusMap = new HashMap<IVessel, Integer>(uaisManager.getVessels()
                                                                                         .size());

        clusterer.removeAllClusters();

        int visibleTargets = 0;

        for (IUAisVessel vessel : uaisManager.getVessels()) {
            if (vessel.hasPosition()) {
                GPOINT position = new GPOINT(vessel.getLat100Sec(), vessel.getLon100Sec());

                // Целевая точка попадает в недопустимую проекционную зону
                // фильтруем такие точки
                if ((position.getLat100Sec() > CrtAux.GEO_MAX_LAT) || (position.getLat100Sec() < CrtAux.GEO_MIN_LAT)) {
                    continue;
                }

                if (vessel.getMmsi() == mmsi) {
                    selectedVessel = vessel;
                } else {
                    SPOINT sp = new SPOINT();
                    // Markers are converted to screen points, and only on-screen ones are
                    // clustered and counted toward visibleTargets.
                    view.getCrtViewState().getToScrEx(position, sp);

                    if (view.getCrtViewState().isVisible(sp)) {
                        clusterer.addMarker(new Marker<IUAisVessel>(vessel, sp));
                        visibleTargets++;
                    }
                }
            }
        }

        boolean doClustering;

        // Both conditions are required. With the default threshold of 20000, 25000 visible targets
        // at scale 300000 are clustered, but the same targets at scale 299999 are drawn one by
        // one.
        if ((visibleTargets > settings.getMinClusteringTargetsLevel())
                    && (view.getCrtViewState().getScale() >= CLUSTER_SCALE_LIMIT)) {
            doClustering = true;
        } else {
            doClustering = false;
        }

        // The clusterer groups markers even when clustering is off. In that case every group is
        // unpacked and each member is drawn individually.
        for (Cluster<IUAisVessel> cluster : clusterer.getClusters()) {
            List<Marker<IUAisVessel>> markers = cluster.getMarkers();

            if (doClustering && (markers.size() >= MIN_CLUSTER_SIZE)) {
                // A clustered group adds only an icon and a count, with no radius entry for its
                // vessels.
                drawCluster(layer, cluster.getMarkers().size(), cluster.getCenter());
            } else {
                for (Marker<IUAisVessel> marker : markers) {
                    int vesselRadius = drawVessel(marker.getWrappedObject(),
                                                  vesselDrawingSettings,
                                                  layer,
                                                  marker.getPosition());
                    vesselRadiusMap.put(marker.getWrappedObject(), vesselRadius);
                }
            }
        }

        if (selectedVessel != null) {
            vesselDrawingSettings.setSelectedVessel(true);
            // Unlike other vessels, the selected one is not checked with isVisible before drawing.
            SPOINT sp = view.getCrtViewState().geoToScr(new GPOINT(selectedVessel.getLat100Sec(),
                                                                   selectedVessel.getLon100Sec()));
            vesselRadiusMap.put(selectedVessel, drawVessel(selectedVessel, vesselDrawingSettings, layer, sp));
        }

        return vesselRadiusMap;
    }

    private void drawCluster(IShapeCreatableLayer layer, int size, SPOINT center) {
        String text;

        // The count text is capped, e.g. 123456 is shown as "99999+".
        if (size <= 99999) {
            text = String.format("%d", size);
        } else {
            text = "99999+";
        }
        IDynamicDrawableShape textShape = view.getCrtShapeFactory()
                                              .createText(center.x,
                                                          center.y,
                                                          EPin.MiddleCenter,
                                                          text,
                                                          getLabelTextStyle());
        IAbstractImage image;

        if (size >= 1000) {
            image = CLUSTER_XL_ICON;
        } else if (size >= 100) {
            image = CLUSTER_L_ICON;
        } else {
            image = CLUSTER_S_ICON;
        }
        IDrawableShape shape = view.getCrtShapeFactory().createImage(image, center.x, center.y, EPin.MiddleCenter);
        // The image is added before the text so the count is layered over the icon.
        layer.addShape(shape);
        layer.addShape(textShape);
    }

    private int drawVessel(IUAisVessel vessel, VesselDrawingSettings drawingSettings, IShapeCreatableLayer layer,
                SPOINT sp) {
        int color = calculateTargetColor(settings, vessel);

        // The fill keeps the target's RGB with alpha 0x50, e.g. 0xFF336699 gives a fill of
        // 0x50336699. The vessel style below differs only in its last argument.
        IShapeStyle targetStyle = view.getCrtShapeStyleFactory()
                                      .createStyle(0xFF000000 | color,
                                                   0x50000000 | (0x00FFFFFF & color),
                                                   1);

        IShapeStyle vesselStyle = view.getCrtShapeStyleFactory()
                                      .createStyle(0xFF000000 | color,
                                                   0x50000000 | (0x00FFFFFF & color),
                                                   2);

        // Built from the target color through calculateLostTargetColor, so only the alpha byte
        // changes.
        IShapeStyle lostTargetStyle = view.getCrtShapeStyleFactory()
                                          .createStyle(calculateLostTargetColor(settings, color),
                                                       0,
                                                       2);

        drawingSettings.setTargetStyle(targetStyle);
        drawingSettings.setVesselStyle(vesselStyle);
        drawingSettings.setLostTargetStyle(lostTargetStyle);

        IDrawingContext context = new DrawingContext(layer, view.getCrtViewState(), view.getCrtShapeFactory());
        // The returned radius is what drawVessels stores for positioning this vessel's label.
        return vesselDrawingStrategy.draw(context, vessel, drawingSettings);
    }

    private void drawLabels(IShapeCreatableLayer layer, Map<IVessel, Integer> vesselRadiusMap) {
        for (IUAisVessel vessel : uaisManager.getVessels()) {
            // containsKey limits labels to vessels drawn as individual symbols in this pass.
            if (vessel.hasPosition() && (vesselRadiusMap.containsKey(vessel))) {
                LabelDrawingSettings drawingSettings = new LabelDrawingSettings();
                drawingSettings.setLabelStyle(getLabelStyle());
                drawingSettings.setLabelTextStyle(getLabelTextStyle());
                SPOINT sp = new SPOINT();
                view.getCrtViewState().getToScrEx(new GPOINT(vessel.getLat100Sec(), vessel.getLon100Sec()), sp);

                labelDrawingStrategy.addLabel(vessel,
                                              sp,
                                              vesselRadiusMap.get(vessel),
                                              drawingSettings,
                                              view.getCrtShapeFactory());
            }
        }
        labelDrawingStrategy.drawLabels(layer);
        // Pending labels are cleared after drawing so they do not carry into the next pass.
        labelDrawingStrategy.clearState();
    }

    private IShapeStyle getLabelStyle() {
        return view.getCrtShapeStyleFactory().createStyle(0, settings.getBackgroundLabelTargetColor());
    }

    private IShapeStyle getLabelTextStyle() {
        return view.getCrtShapeStyleFactory().createStyle(0xFFFFFFFF, 0);
    }

    protected int calculateTargetColor(IUAisVesselServiceSettings settings, IUAisVessel v) {
        // A vessel without a ship type skips the table lookup and uses the default target color.
        return v.hasShipType() ? settings.getColorByShipType(v.getShipType()) : settings.getDefaultTargetColor();
    }

    /**
     * E.g. a lost alpha of 100 (0x64) turns target color 0xFF336699 into 0x64336699.
     */
    protected int calculateLostTargetColor(IUAisVesselServiceSettings settings, int targetColor) {
        // alpha channel of a lost target replaces the target color's own alpha
        return settings.getTargetLostAlphaChannelColor() << 24 | (0x00FFFFFF & targetColor);
    }
}
