/*
 * Integer point used for distance checks, for hit-testing a line near the point, and for stepping
 * a set length along an angle; its fields are public and changed in place, as assignFrom does.
 */
package tornado.charts.math;

public class SPOINT
{
	public int x;
	public int y;

	public SPOINT()
	{
	}
	
	public SPOINT(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void assignFrom(SPOINT p)
	{
		this.x = p.x;
		this.y = p.y;
	}
	
	final public int dist(int x1, int y1)
	{
		// Each difference is widened to double before squaring, so large coordinates cannot
		// overflow int; the root is truncated, so (0,0) to (1,1) gives 1.
		return (int)Math.sqrt((this.x-x1)*1.0 * (this.x-x1)*1.0 + (this.y-y1)*1.0 * (this.y-y1)*1.0);

	}

	final public int dist(SPOINT xy)
	{
		return dist(xy.x, xy.y);

	}

	final public boolean CatchLine(int fuzz, SPOINT coord1, SPOINT coord2)
	{
		int xt1 = this.x - fuzz; 
		int yt1 = this.y - fuzz;
		int xt2 = this.x + fuzz; 
		int yt2 = this.y + fuzz;

		boolean res = false;
		
		// Skips the line test when both endpoints lie beyond the same side of the square reaching
		// fuzz around this point.
		if (!( 
				(coord1.x < xt1 && coord2.x < xt1) ||
				(coord1.x > xt2 && coord2.x > xt2) ||
				(coord1.y < yt1 && coord2.y < yt1) ||
				(coord1.y > yt2 && coord2.y > yt2)
			)  
		)
		{	
			// уравнение прямой, проходящей через две точки
			double kl = coord2.y - coord1.y; // коэф. x
			double kk = coord1.x - coord2.x; // коэф. y
			double d  = coord1.x*1.0*coord2.y - coord2.x*1.0*coord1.y; // постоянная часть
         
			// значение в координатах (xt1, yt1)
			//            (xt1, yt2)
			//            (xt2, yt1)
			//            (xt2, yt2)
	         
			int ret  = 0;

			ret += (xt1 * kl + yt1 * kk - d)<0 ? 1 : 0;
			ret += (xt1 * kl + yt2 * kk - d)<0 ? 1 : 0; 
			ret += (xt2 * kl + yt1 * kk - d)<0 ? 1 : 0;
			ret += (xt2 * kl + yt2 * kk - d)<0 ? 1 : 0;
			// The line passes through the square only when some but not all four corners give a
			// negative value.
			res = ret > 0 && ret < 4;
		
		}

		return res;
	}
	
	final public static double DEGREE_RAD = CrtAux.DEGREE_TO_RAD;
	
	public SPOINT getDistPoint(double wayL, double angle) 
	{
		// x moves by sin·wayL and y by −cos·wayL, so angle zero steps wayL toward smaller y.
		return new SPOINT(this.x+ (int)Math.round(Math.sin(angle * DEGREE_RAD) * wayL),
                                  this.y- (int)Math.round(Math.cos(angle * DEGREE_RAD) * wayL));
	}
}
