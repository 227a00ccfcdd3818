/*
 * Lists the two path kinds, rhumb line and great circle, with no data attached.
 */
package tornado.Common;

public enum PathType {
	RhumbLine, GreatCircle
}
