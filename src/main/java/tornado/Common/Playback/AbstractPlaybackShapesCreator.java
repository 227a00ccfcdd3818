/*
 * Base class for shape creators that draw one playback frame. Subclasses read the current frame
 * set through setFrame, together with the shape factory, style factory and chart view state given
 * to the constructor, when they build shapes.
 */
package tornado.Common.Playback;

import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapesCreator;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;

public abstract class AbstractPlaybackShapesCreator<T1 extends IPlaybackFrame>
                                                    implements IShapesCreator {
    protected AbstractPlaybackShapesCreator(IAbstractShapeFactory shapeFactory,
                                            IAbstractShapeStyleFactory styleFactory,
                                            IChartViewState chartViewState){

        this.chartShapeFactory = shapeFactory;
        this.styleFactory = styleFactory;
        this.chartViewState = chartViewState;
    }

    /**
     * Stays null until setFrame is called, so subclasses must be ready for a missing frame.
     */
    protected T1 frame;

    public T1 getFrame() {
        return frame;
    }

    public void setFrame(T1 frame) {
        this.frame = frame;
    }

    protected IAbstractShapeFactory chartShapeFactory;
    protected IAbstractShapeStyleFactory styleFactory;
    protected IChartViewState chartViewState;
}
