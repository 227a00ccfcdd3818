/*
 * Declares the shape-creation operations chart code uses, apart from how the shapes get drawn.
 * Primitive shapes come in pairs of overloads, where the shorter one leaves out rotation, anchor
 * or arc angles. Text created with an anchor comes back as an IDynamicDrawableShape, whose
 * getBounds lets callers size surrounding shapes. createArrow and createLabel build compound
 * markers. CAbstractShapeFactory implements it on top of an IShapeFactoryImplementator.
 */
package tornado.charts.shapes;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.IAbstractImage;

public interface IAbstractShapeFactory 
{
	IDrawableShape createPolyline(Vector<SPOINT> pointList, IShapeStyle pen)	;
	/**
	 * angle is the rotation and x, y the point it turns about, as CAbstractShapeFactory passes
	 * them to the implementor.
	 */
	IDrawableShape createPolyline(Vector<SPOINT> pointList, IShapeStyle pen,  int angle, int x, int y)	;
	IDrawableShape createPolygon(Vector<SPOINT> pointList, IShapeStyle pen)	;
	IDrawableShape createPolygon(Vector<SPOINT> pointList, IShapeStyle pen,  int angle, int x, int y)	;
	  
	IDrawableShape createLine(SPOINT pPrev, SPOINT pCur, IShapeStyle pen)	;
	
	IDrawableShape createRectangle(int x, int y, int width, int height, int radius, IShapeStyle pen)	;
	IDrawableShape createRectangle(int x, int y, int width, int height, int radius, EPin anchor, IShapeStyle pen);
	IDrawableShape createArc(int x, int y, int size,  IShapeStyle pen);
	IDrawableShape createArc(int x, int y, int size, int startAngle, int endAngle, IShapeStyle pen);
	
	IDrawableShape createSymbol(IAbstractImage image, int x, int y, EPin anchor, IShapeStyle pen);
	IDrawableShape createSymbol(IAbstractImage image, int x, int y,  IShapeStyle pen);
	IDrawableShape createImage(IAbstractImage image, int x, int y, EPin anchor);
	IDrawableShape createImage(IAbstractImage image, int x, int y, EPin anchor, double angle);
	/**
	 * In CAbstractShapeFactory the anchored variants return a shape whose bounds are read to fit a
	 * backdrop around the text.
	 */
	IDynamicDrawableShape createText(int x, int y, EPin anchor, String text, double angle, IShapeStyle style);
	IDynamicDrawableShape createText(int x, int y, EPin anchor, String text,  IShapeStyle style);
	IDrawableShape createText(int x, int y,  String text, IShapeStyle style);
	
	IDrawableShape createToolTip(int x, int y, Vector<String> outs, IShapeStyle foregroundStyle, IShapeStyle backgroundStyle);  
	IDrawableShape createArrow(SPOINT coord,  double angle,IShapeStyle pen);
	/**
	 * size is how far the label's pointer sits from (x, y); anchor picks the pointer side and also
	 * anchors the text.
	 */
	IDrawableShape createLabel(int x, int y, int size,  String text, EPin anchor, IShapeStyle textStyle,  IShapeStyle arrowStyle);
	
}
