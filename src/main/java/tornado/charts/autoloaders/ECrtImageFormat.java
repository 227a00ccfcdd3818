/*
 * Lists the image formats a provider can prefer; every shown factory picks Png.
 */
package tornado.charts.autoloaders;

public enum ECrtImageFormat
{
	Proprietary,
	Bmp,
	Jpeg,
	Gif,
	Png
}
