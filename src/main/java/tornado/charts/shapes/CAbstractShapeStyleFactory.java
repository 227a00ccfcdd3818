/*
 * Forwards every style request unchanged to the implementor given at construction; this class adds
 * no defaults or checks of its own, so each overload maps one-to-one onto the implementor's.
 */
package tornado.charts.shapes;

public class CAbstractShapeStyleFactory implements IAbstractShapeStyleFactory  
{
	private IShapeStyleFactoryImplementator factoryImplementator;
	
	public CAbstractShapeStyleFactory(IShapeStyleFactoryImplementator factory)
	{
		this.factoryImplementator = factory;
	}

	@Override
	public IShapeStyle createStyle() {
	
		return factoryImplementator.createStyle();
	}

	@Override
	public IShapeStyle createStyle(int argb) {
		return factoryImplementator.createStyle(argb);
	}

	@Override
	public IShapeStyle createStyle(int argb, int argbfill) {
		return factoryImplementator.createStyle(argb, argbfill);
	}

	@Override
	public IShapeStyle createStyle(int argb, int argbfill, int strokeWidth) {
		return factoryImplementator.createStyle(argb, argbfill, strokeWidth);
	}
	

}
