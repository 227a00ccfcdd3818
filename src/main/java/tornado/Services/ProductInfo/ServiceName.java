/*
 * Lists the service names a server description can report, including All.
 */
package tornado.Services.ProductInfo;

public enum ServiceName {
	FVO,
	OWM,
	Wave,
	CDMO,
	All
}
