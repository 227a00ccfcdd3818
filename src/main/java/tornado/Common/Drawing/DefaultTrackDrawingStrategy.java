/*
 * Draws a vessel's track onto a chart layer as a line, point markers and direction arrows.
 * drawTrack stores its arguments in fields that every private helper reads, so the helpers only
 * work after drawTrack has set them. The track is first normalized into geographic points,
 * starting at the vessel's position when it has one. The line is then either densified along great
 * circles or left straight. After that it is reduced to about one-pixel tolerance, projected to
 * the screen and clipped into visible runs. Markers and arrows are drawn from the same normalized
 * list afterwards.
 */
package tornado.Common.Drawing;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Vector;

import tornado.Common.Entities.IVessel;
import tornado.Common.Generalizing.DouglasPeuckerReducer;
import tornado.Vessels.TrackUtils;
import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.CrtAux;
import tornado.charts.math.GPOINT;
import tornado.charts.math.LineMath;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;
import tornado.charts.shapes.IShapeStyle;
import tornado.utils.Reversed;

public class DefaultTrackDrawingStrategy implements ITrackDrawingStrategy {

	/**
	 * Cell size of the screen grid that thins markers, so at most one marker lands in each 4x4
	 * pixel cell.
	 */
	private static final int MIN_TRACK_POINT_DISTANCE_PX = 4;
	/**
	 * An arrow is drawn only between consecutive screen points more than this many pixels apart.
	 */
	private static final int MIN_TRACK_ARROW_DISTANCE_PX = 15;

	private IChartViewState chartViewState;
	private IAbstractShapeFactory shapeFactory;
	private IShapeCreatableLayer layer;
	private IVessel vessel;
	private TrackDrawingSettings settings;
	private IShapeStyle trackPointStyle;
	private IShapeStyle trackStyle;
	private IShapeStyle arrowStyle;
	/**
	 * Built once per drawTrack call and read by the line, marker and arrow steps.
	 */
	private ArrayList<GPOINT> normalizedTrack;

	public DefaultTrackDrawingStrategy() {
	}

	@Override
	public void drawTrack(IChartViewState chartViewState,
			IAbstractShapeFactory shapeFactory,
			IAbstractShapeStyleFactory styleFactory,
			IShapeCreatableLayer layer, IVessel vessel,
			ArrayList<GPOINT> track, TrackDrawingSettings settings) {

		this.chartViewState = chartViewState;
		this.shapeFactory = shapeFactory;
		this.layer = layer;
		this.vessel = vessel;
		this.settings = settings;
		trackStyle = styleFactory.createStyle(settings.getTrackColor(), 0, 1);
		arrowStyle = styleFactory.createStyle(settings.getTrackColor(),
				settings.getTrackColor(), 1);
		trackPointStyle = styleFactory.createStyle(settings.getTrackColor(),
				settings.getTrackColor(), 0);
		// Must run before the drawing steps, since all three read normalizedTrack.
		normalizedTrack = createNormalizedTrack(track);
		if (settings.isOrthodromicTrack()) {
			drawOrthodromicTrack();
		} else {
			drawLoxodromicTrack();
		}
		drawTrackPoints();
		drawTrackDirections();

	}

	private ArrayList<GPOINT> reduceTrack(final ArrayList<GPOINT> track) {

		double pixPerMeter = chartViewState.getPixPerMeter(chartViewState
				.getCenterLat());
		// Turns the scale at the centre latitude into pixels per angular unit. Its inverse is the
		// angular size of one pixel: with 200 pixels per unit the tolerance is 0.005.
		// Douglas-Peucker then drops points that lie within about a pixel of the simplified line.
		double pixPerDeg = CrtAux.WGS84_EARTH_RADIUS * pixPerMeter * Math.PI / CrtAux.GEO_180_DEG;
		double tolerance = (1 / pixPerDeg) * 1.0;

		ArrayList<GPOINT> reducedTrack = DouglasPeuckerReducer
				.reduceWithTolerance(track, tolerance);
		return reducedTrack;
	}
	
	private ArrayList<GPOINT> createNormalizedTrack(final ArrayList<GPOINT> track){
    	// One extra slot leaves room for the vessel's position placed ahead of the recorded
    	// points.
    	ArrayList<GPOINT> trackPoints = new ArrayList<GPOINT>(track.size() + 1);
		GPOINT prevTrackPoint;
		if (vessel.hasPosition()) {
			GPOINT startTrackPoint = new GPOINT(vessel.getLat100Sec(),
					vessel.getLon100Sec());
			chartViewState.getBetterGP(startTrackPoint, new GPOINT(chartViewState.getCenterLat(), chartViewState.getCenterLon()));
			trackPoints.add(startTrackPoint);
			prevTrackPoint = startTrackPoint;
		} 
		else
		  prevTrackPoint = track.get(0);
		
		for (GPOINT trackPoint : track) {
			// Each point is passed together with its predecessor, so the adjustment chains along
			// the track. The return value is ignored, and the caller's own GPOINT objects are
			// added to the list.
			chartViewState.getBetterGP(trackPoint, prevTrackPoint);
			trackPoints.add(trackPoint);
			prevTrackPoint = trackPoint;
		}
    	
		return trackPoints;
	}

	private ArrayList<GPOINT> densifyToGCTrack(ArrayList<GPOINT> track) {

		// Capacity is a guess of about 30 arc points per input point.
		ArrayList<GPOINT> gcTrack = new ArrayList<GPOINT>(track.size() * 30);
		GPOINT prevTrackGeoPoint = null;
		for (GPOINT trackGeoPoint : track) {
			if (prevTrackGeoPoint != null) {
				List<GPOINT> gcPoints = chartViewState.getGC2(
						prevTrackGeoPoint, trackGeoPoint);
				// For each consecutive pair, the start point is added, followed by the points
				// getGC2 returns. A one-point track therefore yields an empty list.
				gcTrack.add(prevTrackGeoPoint);
				for (GPOINT gcPoint : gcPoints) {
					gcTrack.add(gcPoint);
				}
			}
			prevTrackGeoPoint = trackGeoPoint;
		}

		return gcTrack;
	}

	private ArrayList<SPOINT> toScreenPoints(final ArrayList<GPOINT> track) {
		ArrayList<SPOINT> out = new ArrayList<SPOINT>(track.size());
		for (GPOINT trackGeoPoint : track) {
			SPOINT trackScreenPoint = chartViewState.geoToScr(trackGeoPoint);
			out.add(trackScreenPoint);
		}
		return out;
	}

	private void drawOrthodromicTrack() {
		ArrayList<GPOINT> gcTrack = densifyToGCTrack(normalizedTrack);
		ArrayList<GPOINT> reducedTrack = reduceTrack(gcTrack);
		ArrayList<SPOINT> trackReducedScreenPoints = toScreenPoints(reducedTrack);
		drawVisibleSegments(trackReducedScreenPoints);
	}

	private void drawTrackDirections() {
		if (settings.isTrackDirectionVisible()) {
			ArrayList<SPOINT> trackPoints = toScreenPoints(normalizedTrack);
			SPOINT prevPoint = null;
			
			for (SPOINT spoint : trackPoints) {
				if (prevPoint != null) {
					if (prevPoint.dist(spoint) > MIN_TRACK_ARROW_DISTANCE_PX) {
						SPOINT p = getMiddlePoint(prevPoint, spoint);
						// Uses the angle of the segment from prevPoint to spoint plus 180 degrees.
						drawTrackArrow(p, LineMath.getAngle(prevPoint, spoint) + 180);
					}
				}
				prevPoint = spoint;
			}
		}
	}
	
	private SPOINT getMiddlePoint(SPOINT prevPoint, SPOINT spoint) {
		SPOINT middlePoint;
		// For great-circle tracks the arrow sits midway along the curved arc, not the straight
		// chord. The ends are converted back to geographic points and getGC2 is called. The start
		// point is prepended, and the screen polyline's middle is taken.
		if (settings.isOrthodromicTrack()) {
			GPOINT gp0 = new GPOINT();
			chartViewState.scrToGeo(prevPoint, gp0);

			GPOINT gp1 = new GPOINT();
			chartViewState.scrToGeo(spoint, gp1);
			
			ArrayList<GPOINT> gcPoints = new ArrayList<GPOINT>(chartViewState.getGC2(gp0, gp1));
			gcPoints.add(0, gp0);
			middlePoint = LineMath.getMiddlePoint(toScreenPoints(gcPoints));
		} else {
			middlePoint = LineMath.getMiddlePoint(prevPoint, spoint);
		}
		return middlePoint;
	}

	private void drawLoxodromicTrack() {
		ArrayList<GPOINT> reducedTrack = reduceTrack(normalizedTrack);
		ArrayList<SPOINT> screenReducedPoints = toScreenPoints(reducedTrack);
		drawVisibleSegments(screenReducedPoints);
	}

	private void drawVisibleSegments(ArrayList<SPOINT> screenPoints) {
		// Each run of points that clipTrack returns becomes its own polyline.
		ArrayList<ArrayList<SPOINT>> segments = TrackUtils.clipTrack(
				chartViewState, screenPoints);
	
		for (ArrayList<SPOINT> segment : segments) {
			layer.addShape(shapeFactory.createPolyline(
					new Vector<SPOINT>(segment), trackStyle));
		}
	}


	private void drawTrackArrow(SPOINT point, double angle) {
		// Arrows whose midpoint is off screen are skipped.
		if (chartViewState.isVisible(point)) {
			layer.addShape(shapeFactory.createArrow(point,
					angle, arrowStyle));
		}
	}

	private void drawTrackPoints() {
		int cellSize = MIN_TRACK_POINT_DISTANCE_PX;
		// The extra cell keeps points on the right or bottom edge inside the grid: a width of 800
		// gives 201 columns, and x=800 maps to column 200.
		int sizeX = (int) Math.ceil(chartViewState.getWidth() / cellSize) + 1;
		int sizeY = (int) Math.ceil(chartViewState.getHeight() / cellSize) + 1;
		if (sizeX > 0 && sizeY > 0) {
			BitSet bitSet = new BitSet(sizeX * sizeY);
			int i = 0;
			// Reversed order lets the end of the list claim grid cells first, so the vessel point
			// at its head is placed last.
			for (GPOINT trackGeoPoint : Reversed.getReversed(normalizedTrack)) {
				SPOINT trackScreenPoint = chartViewState
						.geoToScr(trackGeoPoint);
				if (chartViewState.isVisible(trackScreenPoint)) {
					int cellX = trackScreenPoint.x / cellSize;
					int cellY = trackScreenPoint.y / cellSize;
					// Row-major cell index: a point at (10, 9) with 201 columns gives 201*2+2 =
					// 404.
					if (bitSet.get(sizeX * cellY + cellX) == false) {
						bitSet.set(sizeX * cellY + cellX);
						// Each marker is a radius-2 arc filled with the track colour.
						layer.addShape(shapeFactory.createArc(trackScreenPoint.x, trackScreenPoint.y, 2, trackPointStyle));
						i++;
					}
				}
			}
		}
	}



}
