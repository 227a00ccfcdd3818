/*
 * Kind of map a provider serves; only Belrinix tile settings choose Nautical.
 */
package tornado.charts.autoloaders;

public enum EMapType
{
	Nautical,
	Geo
}
