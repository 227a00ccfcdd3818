/*
 * Holds one position as latitude and longitude in hundredths of an arc-second and formats it as
 * degrees, minutes, seconds and hundredths with a hemisphere letter. FormatLon first wraps the
 * longitude into [-180°, 180°) through its own integer-based fmod_range, while FormatLat takes the
 * value as is. read fills both fields from a stream, latitude first.
 */
package tornado.charts.math;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;

import tornado.utils.DataRequestor.BinaryReader;


public class GPOINT{

	private double		lat100Sec;
	private double		lon100Sec;


	public static String getDegreeSymb() {
		return "\u00b0";
	}

	public GPOINT() { 
	}
	public GPOINT(double lt, double ln) {
		this.setLat100Sec(lt);
		this.setLon100Sec(ln);
	}	
	public void assign(GPOINT gp){
		lat100Sec = gp.lat100Sec;
		lon100Sec = gp.lon100Sec;
	}
	public double getLat100Sec() {
		return (lat100Sec);
	}
	public double getLon100Sec() {
		return (lon100Sec);
	}
	/**
	 * Exact comparison of both doubles, with no tolerance.
	 */
	public boolean equals(GPOINT gp) {
		return ((lat100Sec == gp.lat100Sec) && (lon100Sec == gp.lon100Sec));
	}
	public void setLat100Sec(double lat100Sec) {
		this.lat100Sec = lat100Sec;
	}
	public void setLon100Sec(double lon100Sec) {
		this.lon100Sec = lon100Sec;
	}
	public double getLatDeg() {
		return (lat100Sec/CrtAux.GPLAT_IN_DEGREE);
	}
	public double getLonDeg() {
		return (lon100Sec/CrtAux.GPLAT_IN_DEGREE);
	}
	/**
	 * Truncates to whole hundredths, then peels off each unit in turn: 4,500,050 gives 12°, 30',
	 * 00 seconds and 50 hundredths, printed as 12°30'00.50"N. Negative values are made positive
	 * and take S.
	 */
	public static  String FormatLat(double lat100Sec) {
		int   ltdeg, ltmin, ltsec, lt100sec;
		String   ns;

		int lt = (int)lat100Sec;
		ns = "N";
		if(lt < 0)
		{
			lt = -lt;
			ns = "S";
		}
		ltdeg = lt/(CrtAux.GEO_1_DEG);
		ltmin = (lt - ltdeg*(CrtAux.GEO_1_DEG))/(CrtAux.GEO_1_MIN); 
		ltsec = (lt - ltdeg*(CrtAux.GEO_1_DEG) - ltmin*(CrtAux.GEO_1_MIN))/(CrtAux.GEO_1_SEC);
		lt100sec = lt % (CrtAux.GEO_1_SEC);
		return	String.format("%s%s%s\'%s.%s\"%s",intToStr(ltdeg,2,"0"),getDegreeSymb(),intToStr(ltmin,2,"0"),
				intToStr(ltsec,2,"0"),intToStr(lt100sec,2,"0"),ns);
	}
	public static  String FormatLon(double lon100Sec) {
		double   ln;
		int   lndeg, lnmin, lnsec, ln100sec;
		String   we;

		ln = fmod_range(lon100Sec, -(CrtAux.GEO_180_DEG), CrtAux.GEO_180_DEG);

		int lon = (int)ln;
		we = "E";
		if(lon < 0)
		{
			lon = -lon;
			we = "W";
		}
		lndeg = lon/(CrtAux.GEO_1_DEG);
		lnmin = (lon - lndeg*(CrtAux.GEO_1_DEG))/(CrtAux.GEO_1_MIN); 
		lnsec = (lon - lndeg*(CrtAux.GEO_1_DEG) - lnmin*(CrtAux.GEO_1_MIN))/(CrtAux.GEO_1_SEC);
		ln100sec = (lon % (CrtAux.GEO_1_SEC));
		// Degrees are padded to three digits here, where latitude uses two.
		return	String.format("%s%s%s\'%s.%s\"%s",intToStr(lndeg,3,"0"),getDegreeSymb(),intToStr(lnmin,2,"0"),
				intToStr(lnsec,2,"0"),intToStr(ln100sec,2,"0"),we);
	}
	public final String format() {
		return GPOINT.FormatLat(getLat100Sec())+
				"   "	+FormatLon(getLon100Sec());
	}
	public final String formatLat() {
		return GPOINT.FormatLat(getLat100Sec());
	}
	public final String formatLon() {
		return FormatLon(getLon100Sec());
	}	
	public static double fmod_range(double x, double x0, double x1) { 
		return fmod_pos(x - x0, x1 - x0) + x0; 
	}
	/**
	 * Reads two ints through BinaryReader.readInt, so the stream must hold latitude before
	 * longitude.
	 */
	public void read(InputStream is) throws IOException {
		setLat100Sec(BinaryReader.readInt(is));
		setLon100Sec(BinaryReader.readInt(is));
	}
	/**
	 * Both arguments are truncated to integers through BigDecimal before the remainder is taken,
	 * so fractions are dropped and the sign follows x.
	 */
	private static double fmod(double x,double y)
	{
		BigInteger bi = new BigDecimal(x).toBigInteger();
		BigInteger bb = bi.remainder(new BigDecimal(y).toBigInteger());
		return bb.doubleValue();
	}
	private static double fmod_pos(double x, double y) {
		double mod = fmod(x, y);
		return mod >= 0.0 ? mod : (mod + y);
	}
	/**
	 * Prefixes empty once for each power of ten, from 10^(pos-1) down to 10, that v falls below:
	 * v=5 with pos=3 yields "005". Values already as wide as pos get no padding.
	 */
	private static String intToStr(int v, int pos, String empty)
	{
		String ret = ""; 
		for(int i = pos-1; i>0; i--)
		{
			int pw = 1;
			for(int k = 0; k!=i; k++)
				pw = pw*10;
			if(v<pw) ret = ret+empty;
		}
		return ret + v;
	}

	@Override
	public String toString() {
		return "GPOINT{" +
				"Lat=" + GPOINT.FormatLat(lat100Sec) +
				", Lon=" + GPOINT.FormatLon(lon100Sec) +
				'}';
	}
}
