/*
 * Builds chart shapes by handing most requests to a pluggable implementor. The shorter overloads
 * fill in defaults such as zero rotation, a TopLeft anchor or a full 0–360 arc. Two final methods
 * compose shapes of their own. createArrow builds a small three-point polygon and passes it on
 * with a rotation. createLabel joins a pointer triangle, a rounded backdrop sized from the text's
 * bounds, and the text itself into one composite shape.
 */
package tornado.charts.shapes;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.common.CCompositeDrawableShape;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.common.PinHelper;
import tornado.charts.shapes.common.ShapeBounds;
import tornado.charts.shapes.images.IAbstractImage;

public class CAbstractShapeFactory implements IAbstractShapeFactory 
{
	/**
	 * Implementor that creates every primitive shape; it is set once in the constructor and never
	 * null-checked, so a null here fails on the first factory call.
	 */
	IShapeFactoryImplementator impl;
	
	public CAbstractShapeFactory(IShapeFactoryImplementator impl)
	{
		this.impl = impl;
		
	 }
	
	@Override
	final public IDrawableShape createArrow(SPOINT center, double orientation, IShapeStyle style)
	{
		// создаем стрелку
		SPOINT a = new SPOINT(center.x-2,center.y-2);
		SPOINT b = new SPOINT(center.x,center.y+2);
		SPOINT c = new SPOINT(center.x+2,center.y-2);
		
		Vector<SPOINT> v = new Vector<SPOINT>();
		v.add(a); 
		v.add(b); 
		v.add(c); 
		
		return impl.createPolygon(v, style, 180+orientation, center.x, center.y); 

	}
	
	@Override
	final public IDrawableShape createLabel(int centerX, int centerY, int anchorSize, String text ,
		EPin pin, IShapeStyle textStyle, IShapeStyle style)
	{
									
		// adjX and adjY are +1, -1 or 0 and shift the anchor by anchorSize: for a pin that is left
		// but neither top nor bottom, center (100,50) and anchorSize 10 give adjX 1, adjY 0,
		// anchor (110,50).
		int adjX  = PinHelper.isLeft(pin)?1:PinHelper.isRight(pin)?-1:0 ;
		int adjY = PinHelper.isTop(pin)?1:PinHelper.isBottom(pin)?-1:0;
		
		SPOINT anchorPoint  =	 
			new SPOINT(anchorSize*adjX+centerX,anchorSize*adjY+centerY);
		
		int heightArrow  = 4;
		
		double angle = 0;
		
		// Checks run in order and a later match overwrites angle, so right wins over left and left
		// wins over top; a pin matching none keeps 0.
		if (PinHelper.isTop(pin)) 
			angle = 180;
		
		if (PinHelper.isLeft(pin)) 
			angle = 90;

		if (PinHelper.isRight(pin)) 
			angle = -90;
		
		// Triangle tip sits on the anchor point, with a ten-unit base heightArrow above it; it is
		// rotated by angle about that tip.
		Vector<SPOINT> v = new Vector<SPOINT>(3);
		v.add(anchorPoint); 
		v.add(new SPOINT(anchorPoint.x-5,anchorPoint.y-heightArrow)); 
		v.add(new SPOINT(anchorPoint.x+5,anchorPoint.y-heightArrow)); 
		// создали стрелку 
		IDrawableShape triangle = impl.createPolygon(v, style, angle, anchorPoint.x, anchorPoint.y);  
	

		// сдвигаем на размер стрелки			
		int marginY = 0;
		int marginX = 4;
		
		// The text start is moved past the arrow by its height along angle, then pushed marginX
		// further horizontally in the adjX direction; marginY is 0, so there is no vertical push.
		anchorPoint = anchorPoint.getDistPoint(heightArrow, angle);

		SPOINT paintPoint = 
			new SPOINT(anchorPoint.x+adjX*marginX,anchorPoint.y+adjY*marginY);
			
		
		IDynamicDrawableShape shape = impl.createText(paintPoint.x,paintPoint.y,  text, pin, 0,textStyle );

		// The backdrop is sized from the text's own bounds, so the text must be created first; the
		// backdrop is widened by marginX on each side (8 in total), grown by marginY vertically
		// and drawn with corner radius 6.
		ShapeBounds bnds = shape.getBounds();
		/// создаем подложку
		int radius = 6;
		
		IDrawableShape r = impl.createRectangle(bnds.getX()-marginX,bnds.getY()-marginY, bnds.getWidth()+2*marginX, bnds.getHeight()+2*marginY,radius,EPin.TopLeft,
			style);
			/// объединение стрелки и прямоугольника с текстом
		CCompositeDrawableShape res = new CCompositeDrawableShape();
		// Pieces are added as arrow, then backdrop, then text.
		res.add(triangle);
		res.add(r);
		res.add(shape);
		
		return res;

	}


	@Override
	public IDrawableShape createLine(SPOINT pPrev, SPOINT pCur, IShapeStyle style) {
	
		return impl.createLine(pPrev, pCur, style);
	}


	@Override
	public IDrawableShape createPolygon(Vector<SPOINT> pointList, IShapeStyle pen) {
		
		// Defaults to rotation 0 about (0,0).
		return impl.createPolygon(pointList, pen, 0,  0, 0);
	}


	@Override
	public IDrawableShape createPolygon(Vector<SPOINT> pointList, IShapeStyle pen,  int angle, int x, int y) {
		
		return impl.createPolygon(pointList, pen, angle, x,y);
	}


	@Override
	public IDrawableShape createPolyline(Vector<SPOINT> pointList, IShapeStyle pen) {
		
		return impl.createPolyline(pointList, pen, 0, 0,0);
	}


	@Override
	public IDrawableShape createPolyline(Vector<SPOINT> pointList, IShapeStyle pen, int angle, int x, int y) {
		
		return impl.createPolyline(pointList, pen, angle, x,y);
	}


	@Override
	public IDrawableShape createRectangle(int x, int y, int width, int height, int radius, IShapeStyle pen) {
		
		// The shorter overload anchors the rectangle at TopLeft.
		return impl.createRectangle(x, y, width, height, radius, EPin.TopLeft, pen);
	}


	@Override
	public IDrawableShape createRectangle(int x, int y, int width, int height, int radius, EPin anchor, IShapeStyle pen) {
	
		return impl.createRectangle(x, y, width, height, radius, anchor, pen);
	}


	@Override
	public IDrawableShape createArc(int x, int y, int size, IShapeStyle pen) {
		
		// The shorter overload draws the full 0 to 360 range.
		return impl.createArc(x, y, size, 0, 360, pen);
	}


	@Override
	public IDrawableShape createArc(int x, int y, int size, int startAngle, int endAngle, IShapeStyle pen) {
		
		return impl.createArc(x, y, size, startAngle, endAngle, pen);

	}


	@Override
	public IDrawableShape createSymbol(IAbstractImage image, int x, int y, EPin pin, IShapeStyle style) {
		
		return impl.createSymbol(image, x, y, pin, style) ;
	}


	@Override
	public IDrawableShape createSymbol(IAbstractImage image, int x, int y, IShapeStyle style)
	{
	
		// Calls this class's own five-argument createSymbol, which is not final, so overriding
		// that method also changes this overload; the pin defaults to MiddleCenter.
		return createSymbol(image, x, y, EPin.MiddleCenter, style );
	}


	@Override
	public IDrawableShape createImage(IAbstractImage image, int x, int y, EPin anchor) {
		return impl.createImage(image, x, y, anchor);
	}


	@Override
	public IDrawableShape createImage(IAbstractImage image, int x, int y, EPin anchor, double angle) {
		return impl.createImage(image, x, y, anchor,angle);
	}

	@Override
	public IDynamicDrawableShape createText(int x, int y, EPin anchor, String value, double angle, IShapeStyle style) {
		// Argument order differs here: the implementor takes value before anchor.
		return impl.createText(x, y, value, anchor, angle, style);
	}


	@Override
	public IDynamicDrawableShape createText(int x, int y, EPin anchor, String value, IShapeStyle style) {
		return impl.createText(x, y, value, anchor,0, style);
	}


	@Override
	public IDrawableShape createText(int x, int y, String value, IShapeStyle style) {
		// Uses a TopLeft anchor and angle 0, but returns only IDrawableShape, so callers get no
		// getBounds.
		return impl.createText(x, y, value, EPin.TopLeft,0, style);
	}


	@Override
	public IDrawableShape createToolTip(int x, int y, Vector<String> outs, IShapeStyle foregroundStyle,
			IShapeStyle backgroundStyle) {
		return impl.createToolTip(x, y, outs, foregroundStyle, backgroundStyle);
	}
 
}
