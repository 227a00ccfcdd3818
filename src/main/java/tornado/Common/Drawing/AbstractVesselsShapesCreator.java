/*
 * Base for chart shape creators, holding the view and three drawing strategies. The track and
 * label strategies are always the default implementations, while the vessel strategy is supplied
 * by the caller.
 */
package tornado.Common.Drawing;

import tornado.charts.chart.ICrtView;
import tornado.charts.layers.IShapesCreator;

public abstract class AbstractVesselsShapesCreator implements IShapesCreator {

    protected final ICrtView view;
    
	protected final DefaultTrackDrawingStrategy trackDrawingStrategy;
	protected final ILabelDrawingStrategy labelDrawingStrategy;
	protected final IVesselDrawingStrategy vesselDrawingStrategy;
    
    public AbstractVesselsShapesCreator(final ICrtView view, final IVesselDrawingStrategy vesselDrawingStrategy){
        this.view = view;
        this.trackDrawingStrategy = new DefaultTrackDrawingStrategy();
        this.labelDrawingStrategy = new DefaultLabelDrawingStrategy();
        this.vesselDrawingStrategy = vesselDrawingStrategy;
    }
    
}
