/*
 * Draws one playback frame of a vessel track onto a chart layer. The frame's whole track and its
 * passed part are projected to screen points through chartViewState and added as two polylines,
 * the passed one after the whole one. When the frame has a position, a circle and a vessel icon
 * are then placed at that screen point. A time-only frame has no position and empty lists, so it
 * adds only two empty polylines.
 */
package tornado.Vessels.playback;

import java.util.List;
import java.util.Vector;

import tornado.Common.Playback.AbstractPlaybackShapesCreator;
import tornado.Vessels.TrackPoint;
import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;
import tornado.charts.shapes.IShapeStyle;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.CAbstractImageCacheSingleton;
import tornado.charts.shapes.images.IAbstractImage;

public class VesselPlaybackShapesCreator extends AbstractPlaybackShapesCreator<VesselTrackFrame>
{
	/**
	 * Both icons are fetched once from the shared image cache when the class loads, then reused
	 * for every frame.
	 */
	private final static IAbstractImage PLAYBACK_ICON = CAbstractImageCacheSingleton.getInstance().get("playback_icon.png");
	private final static IAbstractImage PLAYBACK_ICON_ANCHORED = CAbstractImageCacheSingleton.getInstance().get("playback_icon_anchored.png");

	public VesselPlaybackShapesCreator(IAbstractShapeFactory shapeFactory, IAbstractShapeStyleFactory styleFactory, IChartViewState chartViewState)
	{
		super(shapeFactory, styleFactory, chartViewState);
	}

	@Override
	public void drawLayer(IShapeCreatableLayer layer)
	{
		// frame is the inherited current frame; while it is null the layer gets no shapes.
		if (frame != null)
		{
			List<TrackPoint> wholeTrack = frame.getWholeTrack();
			Vector<SPOINT> wholeTrackScreenPoints = new Vector<>(wholeTrack.size());
			for (TrackPoint gp : wholeTrack) 
			{
				wholeTrackScreenPoints.add(chartViewState.geoToScr(gp.getPosition()));
				wholeTrackScreenPoints.add(chartViewState.geoToScr(gp.getPosition()));
			}
			List<TrackPoint> passedTrack = frame.getPassedTrack();
			Vector<SPOINT> passedTrackScreenPoints = new Vector<>(passedTrack.size());
			for (TrackPoint gp : passedTrack) 
			{
				passedTrackScreenPoints.add(chartViewState.geoToScr(gp.getPosition()));
			}
			GPOINT gpoint = frame.getPosition();
			SPOINT spoint = gpoint != null ? chartViewState.geoToScr(gpoint) : null;
			IShapeStyle arcStyle = styleFactory.createStyle(0, 0x88FFFFFF);
			IShapeStyle wholeTrackStyle = styleFactory.createStyle(0x55555555, 0, 4);
			IShapeStyle passedTrackStyle = styleFactory.createStyle(0xFF0099CC, 0, 4);
			layer.addShape(chartShapeFactory.createPolyline(wholeTrackScreenPoints, wholeTrackStyle));
			layer.addShape(chartShapeFactory.createPolyline(passedTrackScreenPoints, passedTrackStyle));
			// a frame before the track's start or after its end has no vessel to mark
			if (spoint == null)
				return;
			layer.addShape(chartShapeFactory.createArc(spoint.x, spoint.y, 16, arcStyle));
			// getCourse is read only after the null check above, because a frame without a
			// position has no current point and getCourse would dereference it. An infinite or NaN
			// course shows the unrotated anchored icon. Any other course rotates the icon by
			// course plus 180, so a course of 90 gives 270.
			if (Double.isInfinite(frame.getCourse()) || Double.isNaN(frame.getCourse()))
				layer.addShape(chartShapeFactory.createImage(PLAYBACK_ICON_ANCHORED, spoint.x, spoint.y, EPin.MiddleCenter));
			else
				layer.addShape(chartShapeFactory.createImage(PLAYBACK_ICON, spoint.x, spoint.y, EPin.MiddleCenter, frame.getCourse() + 180));
		}
	}
}
