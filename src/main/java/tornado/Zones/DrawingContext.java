/*
 * Holds the layer, chart view state and shape factory passed at construction, and returns each of
 * them unchanged through the IDrawingContext getters.
 */
package tornado.Zones;

import tornado.charts.chart.IChartViewState;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.shapes.IAbstractShapeFactory;

public class DrawingContext implements IDrawingContext {
	private final IShapeCreatableLayer layer;
	private final IChartViewState crtViewState;
	private IAbstractShapeFactory crtShapeFactory;		

	/**
	 * Arguments are stored as given, with no null checks, so a getter returns null if null was
	 * passed here.
	 */
	public DrawingContext(IShapeCreatableLayer layer,IChartViewState crtViewState, IAbstractShapeFactory crtShapeFactory)
	{
		this.layer = layer;				
		this.crtViewState = crtViewState;
		this.crtShapeFactory = crtShapeFactory; 
	}

	@Override
	public IShapeCreatableLayer getLayer()
	{
		return layer;
	}
	
	@Override
	public IChartViewState getCrtViewState()
	{
		return crtViewState;
	}
		
	@Override
	public IAbstractShapeFactory getCrtShapeFactory()
	{
		return crtShapeFactory;
	}
}
