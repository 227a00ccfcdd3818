/*
 * Draws one playback frame of surrounding AIS vessels onto a chart layer. drawLayer builds fixed
 * vessel and label settings, draws each vessel's target through a UAisTargetDrawingStrategy, and
 * queues a label placed at the vessel's screen position and offset by the radius that drawing
 * returned. Labels are drawn only after every target, then the label strategy's state is cleared
 * so the next call starts empty. Nothing is drawn while frame is null.
 */
package tornado.Vessels.playback.SurroundingUAis;

import tornado.AisVessels.IUAisVessel;
import tornado.AisVessels.UAisTargetDrawingStrategy;
import tornado.Common.Drawing.DefaultLabelDrawingStrategy;
import tornado.Common.Drawing.ILabelDrawingStrategy;
import tornado.Common.Drawing.LabelDrawingSettings;
import tornado.Common.Drawing.VesselDrawingSettings;
import tornado.Common.Playback.AbstractPlaybackShapesCreator;
import tornado.Zones.DrawingContext;
import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;

public class SurroundingUAisPlaybackShapesCreator
                extends AbstractPlaybackShapesCreator<SurroundingUAisFrame>
{
    /**
     * Draws one vessel target per call and returns its radius, which later positions that vessel's
     * label.
     */
    private UAisTargetDrawingStrategy drawingStrategy =
        new UAisTargetDrawingStrategy();
    /**
     * Holds queued labels between addLabel and drawLabels, so it carries state from one call to
     * the next until clearState.
     */
    private ILabelDrawingStrategy labelDrawingStrategy =
        new DefaultLabelDrawingStrategy();

    public SurroundingUAisPlaybackShapesCreator(IAbstractShapeFactory shapeFactory,
                                                IAbstractShapeStyleFactory styleFactory,
                                                IChartViewState chartViewState)
    {
        super(shapeFactory, styleFactory, chartViewState);
    }

    @Override
    public void drawLayer(IShapeCreatableLayer layer)
    {
        // frame stays null until the base class has been given a frame to show, so an empty layer
        // is left alone.
        if (frame != null)
        {
            // Settings are rebuilt on every draw and shared by all vessels of the frame.
            VesselDrawingSettings settings = getVesselDrawingSettings();
            LabelDrawingSettings drawingSettings = getLabelDrawingSettings();  
            for (IUAisVessel vessel : frame.getVesselList())
            {
                // The returned radius lets the label sit clear of the target, so each target must
                // be drawn before its label is added.
                int radius =
                    drawingStrategy.draw(new DrawingContext(layer, chartViewState, chartShapeFactory),
                                                            vessel, settings);
                SPOINT sp = new SPOINT();
                // Converts the vessel's geographic position into screen coordinates, written into
                // sp, where its label is anchored.
                chartViewState.getToScrEx(new GPOINT(vessel.getLat100Sec(),
                                                     vessel.getLon100Sec()),
                                          sp);
                labelDrawingStrategy.addLabel(vessel, sp, radius, drawingSettings,
                                              chartShapeFactory);
            }
            // Labels are drawn in one pass after all targets so that they end up above every
            // target on the layer.
            labelDrawingStrategy.drawLabels(layer);
            // Without this, labels from this frame would be drawn again with the next one.
            labelDrawingStrategy.clearState();
        }
    }

    private LabelDrawingSettings getLabelDrawingSettings()
    {
        LabelDrawingSettings drawingSettings = new LabelDrawingSettings();
        drawingSettings.setLabelStyle(styleFactory.createStyle(0xaaffffff,0xaaffffff,1));
        drawingSettings.setLabelTextStyle(styleFactory.createStyle(0xff000000,0));
        return drawingSettings;
    }

    private VesselDrawingSettings getVesselDrawingSettings()
    {
        VesselDrawingSettings settings = new VesselDrawingSettings();
        // The largest possible interval, so a playback vessel is never old enough to count as a
        // lost target.
        settings.setTargetLostInterval(Integer.MAX_VALUE);
        // Only the course line is shown; speed vector, true heading and the selected look are all
        // turned off.
        settings.setShowVectorSpeed(false);
        settings.setShowTrueHeading(false);
        settings.setShowCourse(true);
        settings.setSelectedVessel(false);
        settings.setTargetStyle(styleFactory.createStyle(0xff0099cc, 0xaaffffff));	
        return settings;
    }
}
