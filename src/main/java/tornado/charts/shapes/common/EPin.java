/*
 * Lists nine pin positions, three rows by three columns, from top-left to bottom-right.
 */
package tornado.charts.shapes.common;

public enum EPin
{
	TopLeft,
	TopCenter,
	TopRight,
	MiddleLeft,
	MiddleCenter,
	MiddleRight,
	BottomLeft,
	BottomCenter,
	BottomRight;
}
