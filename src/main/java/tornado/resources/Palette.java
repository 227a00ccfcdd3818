/*
 * Holds six int constants written as 32-bit hex; BLUE_TRANSPARENT and BLUE_DARK differ only in
 * their top byte.
 */
package tornado.resources;

public class Palette {
	public static final int BLUE_TRANSPARENT = 0x640879C9;
	public static final int WHITE_SMOKE = 0xFFE3E3E3;
	public static final int RED_CARROT = 0xFFFF483F;
	public static final int BLACK_TRANSPARENT = 0x23000000;
	public static final int BLACK_SEMITRANSPARENT = 0xB4000000;
	public static final int BLUE_DARK = 0xFF0879C9;
	
}
