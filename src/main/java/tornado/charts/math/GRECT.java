/*
 * Holds a rectangle whose bounds share GPOINT's hundredth-second units, read from a stream as four
 * ints in the order latb, lonb, late, lone. It tests whether segments or polylines cross it, and
 * builds a scope description for a w by h area.
 */
package tornado.charts.math;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

public class GRECT{
	public	double		latb;
	public	double		lonb;
	public	double		late;
	public	double		lone;
	public void read(InputStream	is) throws IOException {
		latb = BinaryReader.readInt(is);
		lonb = BinaryReader.readInt(is);
		late = BinaryReader.readInt(is);
		lone = BinaryReader.readInt(is);
	}
	public boolean Cross(GPOINT  p[])
	{
		int np = p.length;
		// Tests consecutive point pairs; a single point forms no pair and gives false.
		for(int i=0; i!=np-1; i++)
			if(Cross(p[i],p[i+1])) return true;
		return false;
	}
	public boolean Cross(GPOINT  p1, GPOINT p2)
	{
		boolean ret;
		// Quick reject: both endpoints beyond the same edge.
		if(((p1.getLon100Sec()<lonb) && (p2.getLon100Sec() < lonb)) ||
				((p1.getLon100Sec()>lone) && (p2.getLon100Sec() >lone)) ||
				((p1.getLat100Sec() < latb) && (p2.getLat100Sec() < latb)) ||
				((p1.getLat100Sec() > late) && (p2.getLat100Sec() > late)))
				ret = false;
		else
		{
			double a = p2.getLat100Sec() - p1.getLat100Sec();
			double b = p1.getLon100Sec() - p2.getLon100Sec();
			// The line through both points is a*lon + b*lat = c. Corners strictly below c are
			// counted: 0 or 4 means all corners lie on one side, so the line misses.
			double c = p1.getLon100Sec()*p2.getLat100Sec() - p2.getLon100Sec() * p1.getLat100Sec();
			
			int i = (lonb*a + latb*b < c) ? 1:0;
			i += (lonb*a + late*b < c) ? 1:0;
			i += (lone*a + latb*b < c) ? 1:0;
			i += (lone*a + late*b < c) ? 1:0;
			
			ret = (i > 0  && i < 4);
		}
		return ret;
	}
	public CScopeDescription getDescrMrc(int w,int h)
	{
		CScopeDescription d = new CScopeDescription();
		GPOINT p1 = new GPOINT();
		// Only latitudes pass through the CrtAux conversion chain; longitudes are kept unchanged.
		p1.setLat100Sec(CrtAux.RadToGeo(CrtAux.MrcToRad(CrtAux.GeoToRad(latb))));
		p1.setLon100Sec(lonb);
		
		GPOINT p2 = new GPOINT();
		p2.setLat100Sec(CrtAux.RadToGeo(CrtAux.MrcToRad(CrtAux.GeoToRad(late))));
		p2.setLon100Sec(lone);
		
		CStdScales.FindBestScope(d,w,h, p1, p2);
		return d;
	}
};
