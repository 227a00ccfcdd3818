package tornado.Urls;

/*
 * класс отображения ресурса по Url адрессу
 */
public class UrlShower {
	private static IUrlShower applicationShower;

	/**
	 * @return the applicationShower
	 */
	public static IUrlShower getShower() {
		return applicationShower;
	}

	/**
	 * @param app
	 *            the applicationShower to set
	 */
	public static void InitInstance(IUrlShower app) {
		UrlShower.applicationShower = app;
	}
}
