package tornado.charts.autoloaders;

import java.util.Vector;

import tornado.charts.math.IScaleConverter;
import tornado.charts.math.IStdScalesObserver;

/**
 * Base class for zoom level to scale conversion The class is necessary for
 * ThirdPartyChartProvider where scale must be recalculated during execution
 * if the center latitude is changed (e.g., when we are pan map)
 */
public abstract class ZoomLevelToScaleConverterBase implements IScaleConverter
{
	/**
	 * Registered observers to notify them when list of scales gets changed.
	 */
	private Vector<IStdScalesObserver> observerList 
			= new Vector<IStdScalesObserver>();

	/**
	 * Minimum zoom scale level
	 */
	protected int minZoomLevel;
	/**
	 * Maximum zoom scale level
	 */
	protected int maxZoomLevel;

	/**
	 * Array of scale denominators (index 0 corresponds to the maximum zoom
	 * level)
	 */
	protected double[] denominators;

	public ZoomLevelToScaleConverterBase(int minZoomLevel, int maxZoomLevel)
	{
		this.minZoomLevel = minZoomLevel;
		this.maxZoomLevel = maxZoomLevel;

		denominators = new double[maxZoomLevel - minZoomLevel + 1];
	}

	/**
	 * Update all scale denominators (in case, if center latitude has been
	 * changed)
	 * 
	 * @param centerLat
	 *            New value of chart center latitude
	 */
	public void updateDenominators(final double centerLat)
	{
		for (int i = 0, z = maxZoomLevel; i <= (maxZoomLevel - minZoomLevel); i++, z--)
		{
			denominators[i] = getDenominator(centerLat, z);
		}

		notifyScaleListChanged();
	}

	/**
	 * Get scale denominator for particular latitude and zoom level
	 * 
	 * @param centerLat
	 *            Latitude of chart center
	 * @param zl
	 *            Zoom level
	 * @return Scale denominator
	 */
	protected abstract double getDenominator(double centerLat, final int zl);

	@Override
	public double getMinScaleDenominator()
	{
		return denominators[0];
	}

	@Override
	public double getMaxScaleDenominator()
	{
		return denominators[denominators.length - 1];
	}

	@Override
	public double scaleNumToDenominator(final int scNum)
	{
		return scNum > (denominators.length - 1) ? denominators[denominators.length - 1]
				: (scNum < 0 ? denominators[0] : denominators[scNum]);
	}

	@Override
	public int scaleDenominatorToNum(final double denominator)
	{
		for (int i = 0; i < denominators.length; i++)
		{
			if (Math.abs((int) denominators[i] - denominator) <= Double.MIN_VALUE)
			{
				return i;
			}
		}
		
		return denominators.length - 1;
	}

	@Override
	public String scaleNumToText(final int scNum)
	{
		return String.format("Level %d", scaleNumToZoomLevel(scNum));
	}

	//NB: expected text of the form "Level N"
	@Override
	public int scaleTextToNum(final String scaleText)
	{
		return zoomLevelToScaleNum(Integer.valueOf(scaleText.substring(6)));
	}
	
	/**
	 * Convert scale denominator value to zoom level
	 * 
	 * @param denominator Scale denominator value
	 * @return Corresponding zoom level
	 */
	public int scaleDenominatorToZoomLevel(final double denominator)
	{
		return scaleNumToZoomLevel(scaleDenominatorToNum(denominator));
	}

	/**
	 * Convert zoom level to the internal scale serial number
	 * 
	 * @param zoomLevel Zoom level value
	 * @return Corresponding internal serial number
	 */
	private int zoomLevelToScaleNum(final int zoomLevel)
	{
		return maxZoomLevel - zoomLevel;
	}

	/**
	 * Convert internal scale serial number to the corresponding zoom level
	 * 
	 * @param scaleNum
	 *            Internal scale number
	 * @return Corresponding zoom level
	 */
	private int scaleNumToZoomLevel(final int scaleNum)
	{
		return maxZoomLevel - scaleNum;
	}

	@Override
	public void attach(IStdScalesObserver observer)
	{
		observerList.add(observer);
	}

	@Override
	public void detach(IStdScalesObserver observer)
	{
		observerList.remove(observer);
	}

	private void notifyScaleListChanged()
	{
		for (IStdScalesObserver observer : observerList)
		{
			observer.onScaleListChanged();
		}
	}
}
