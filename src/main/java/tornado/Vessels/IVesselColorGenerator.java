package tornado.Vessels;

/**
 * интерфейс для генератора цвета судна
 */
interface IVesselColorGenerator {
	/**
	 * определяет цвет судна
	 * 
	 * @param vessel
	 *            судно
	 * @return цвет судна
	 */
	int GetVesselColor(Vessel vessel);
}
