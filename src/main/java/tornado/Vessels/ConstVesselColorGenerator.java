/*
 * Reports one fixed color for every vessel and also serves as its own factory.
 */
package tornado.Vessels;

/**
 * цвет для всех судно одна константа
 */
public class ConstVesselColorGenerator implements IVesselColorGenerator, IVesselColorGeneratorFactory {

	private int color;

	public ConstVesselColorGenerator(int color) {
		this.color = color;
	}

	@Override
	public int GetVesselColor(Vessel vessel) {
		return color;
	}

	@Override
	public IVesselColorGenerator createInstance(IVesselManager vesselManager) {
		// Each new instance keeps this color, whatever manager is passed.
		return new ConstVesselColorGenerator(this.color);
	}

}
