/*
 * The two outline styles a shape style can report: solid or dashed.
 */
package tornado.charts.shapes;

public enum EStrokeStyle {
	Solid, Dashed
	
}
