package tornado.charts.shapes;

import java.util.Vector;

import tornado.charts.math.SPOINT;
import tornado.charts.shapes.common.EPin;
import tornado.charts.shapes.images.IAbstractImage;

public interface IShapeFactoryImplementator<E> {

	// создание линии на основе двух точек
	IDrawableShape<E> createLine(SPOINT a, SPOINT b,  IShapeStyle style);
	
	// создание прямоугольника
	// модификация radius скругленность углов прямоугольника
	IDrawableShape<E> createRectangle(int x, int y, int w, int h, int radius, EPin coodPin, IShapeStyle style);
	
	// создание ломанной линии на основе точек
	IDrawableShape<E> createPolyline(Vector<SPOINT> points, IShapeStyle style, double angle, double x, double y);
	
	// создание полигона на основе точек
	IDrawableShape<E> createPolygon(Vector<SPOINT> points, IShapeStyle style, double angle, double x, double y)	;
	
	// создание дуги
	// angle - градусы, угол - дуги  (360 - окружность)
	IDrawableShape<E> createArc(int x, int y, int radius, int angleA, int angle, IShapeStyle style);
	
	// создание текста
	IDynamicDrawableShape<E> createText(int x, int y,  String value, EPin coodPin, double  angle,IShapeStyle  style);
 
	///// поддержка изображений
	// создание изображения
	IDrawableShape<E> createImage(IAbstractImage image,  int x, int y, EPin coodPin, double angle);
	IDrawableShape<E> createImage(IAbstractImage image,  int x, int y, EPin coodPin); 

	// создание изображения используя 9-пэч
	IDrawableShape<E> createNinePatchImage(IAbstractImage image, int x, int y, int w, int h, float hDPI,  EPin  coodPin, IShapeStyle style);
	
	IDrawableShape<E> createSymbol(IAbstractImage image, int x, int y, EPin coodPin, IShapeStyle style);
	
	IDrawableShape<E> createToolTip(int x, int y, Vector<String> outs, IShapeStyle foregroundStyle, IShapeStyle backgroundStyle);
	
}
