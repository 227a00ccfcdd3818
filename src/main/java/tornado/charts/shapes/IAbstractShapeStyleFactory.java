/*
 * Declares style creation from ARGB outline colour, fill colour and stroke width.
 */
package tornado.charts.shapes;

public interface IAbstractShapeStyleFactory  {

	IShapeStyle createStyle(); 
	IShapeStyle createStyle(int color);
	IShapeStyle createStyle(int argb, int argbfill);
	IShapeStyle createStyle(int argb, int argbfill, int strokeWidth);
}
