/*
 * Declares conversions between scale denominators, integer scale numbers and their text, within
 * min and max denominators, with observers attached or detached.
 */
package tornado.charts.math;

public interface IScaleConverter {
	public abstract double getMaxScaleDenominator();
	public abstract double getMinScaleDenominator();
	public abstract int scaleDenominatorToNum(double scaleDenominator);
	public abstract double scaleNumToDenominator(int num);
	public abstract String scaleNumToText(int num);
	public abstract int scaleTextToNum(String val);
	public abstract void attach(IStdScalesObserver obs);
	public abstract void detach(IStdScalesObserver obs);
};
