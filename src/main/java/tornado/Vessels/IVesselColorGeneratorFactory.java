package tornado.Vessels;

/**
 * фабрика генератора цвета судна
 */
public interface IVesselColorGeneratorFactory {
	/**
	 * @param vesselManager
	 *            для того, чтобы создать генератор цвета необходимо передать
	 *            vesselManager
	 * @return новый генератор цвета
	 */
	IVesselColorGenerator createInstance(IVesselManager vesselManager);
}
