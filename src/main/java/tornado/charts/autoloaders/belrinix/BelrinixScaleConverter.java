/*
 * Maps integer scale steps to scale denominators on a repeating row from 1 to 7.5, ten steps per
 * power of ten, and converts both to and from "1 : N" text.
 */
package tornado.charts.autoloaders.belrinix;

import tornado.charts.math.IScaleConverter;
import tornado.charts.math.IStdScalesObserver;

public class BelrinixScaleConverter implements IScaleConverter {

	private final static double minScaleDenominator = 1000;
	private final static double maxScaleDenominator = 250000000;
	
	public BelrinixScaleConverter() {
	}

	@Override
	public double getMinScaleDenominator() {
		return minScaleDenominator;
	}

	@Override
	public double getMaxScaleDenominator() {
		return maxScaleDenominator;
	}

	private final static double ScaleRow[] = { 1, 1.25, 1.5, 2, 2.5, 3, 4, 5, 6, 7.5 };
	
	@Override
	public double scaleNumToDenominator(int scaleNum) {

		double denom = 1;
		// The ones digit picks from ScaleRow and the tens set the power of ten, so 23 gives 100 ×
		// 2 = 200 and −3 gives 0.1 × 5 = 0.5.
		while (scaleNum >= 10)
		{   
			denom *= 10;
			scaleNum -= 10;
		}

		while (scaleNum < 0)
		{
			scaleNum += 10;
			denom /= 10;
		}

		return ScaleRow[scaleNum] * denom;
	}

	@Override
	public int scaleDenominatorToNum(double denominator) {
		int num = 0;

		if (denominator > 1)
		{
			// Returns the first step whose denominator is not below the input, so 180 maps to step
			// 23 (200); a denominator of exactly 0 gives step 0.
			while (scaleNumToDenominator(num) < denominator)
			{
				num++;
			}
		}
		else if (denominator != 0)
		{
			while (scaleNumToDenominator(num) > denominator)
			{
				num--;
			}
		}

		return num;
	}

	@Override
	public String scaleNumToText(int scaleNum) {
		return String.format("1 : %d", (int) scaleNumToDenominator(scaleNum));
	}

	@Override
	public int scaleTextToNum(String scaleText) {

		// Skips the four-character "1 : " prefix that scaleNumToText writes.
		int scaleDenominator = Integer.parseInt(scaleText.substring(4));
		return scaleDenominatorToNum(scaleDenominator);
	}

	@Override
	public void attach(IStdScalesObserver observer) {
	}

	@Override
	public void detach(IStdScalesObserver observer) {
	}
}
