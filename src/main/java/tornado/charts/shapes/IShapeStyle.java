package tornado.charts.shapes;

public interface IShapeStyle {
	 
	/**
	Возвращает цвет фигуры в формате ARGB.
	*/
	public int getColor();
	
	/**
	Возвращает цвет фона фигуры в формате ARGB.
	*/
	public int getBackgroundColor();
	
	/**
	Возвращает ширину контура фигуры в пикселях.
	*/
	public int getStrokeWidth();
	
	/**
	Возвращает стиль контура фигуры.
	*/
	public EStrokeStyle getStrokeStyle();
}
