/*
 * Splits a screen-space track into runs of consecutive points that lie in or pass through the
 * chart view, so that each run can be drawn as a separate polyline.
 */
package tornado.Vessels;

import java.util.ArrayList;

import tornado.charts.chart.IChartViewState;
import tornado.charts.math.LineMath;
import tornado.charts.math.SPOINT;

public class TrackUtils
{

	/**
	 * Walks consecutive point pairs using the view's visibility test; a new run starts whenever
	 * the track enters the view or crosses it between two outside points.
	 */
	public static ArrayList<ArrayList<SPOINT>> clipTrack(
			IChartViewState chartViewState, ArrayList<SPOINT> track)
	{
		ArrayList< ArrayList<SPOINT> > res = new ArrayList< ArrayList<SPOINT> >();
		int pos = 0;

		// The first run stays empty when the track starts outside the view; empty or single-point
		// input returns one empty run.
		res.add(pos, new ArrayList<SPOINT>());
		SPOINT prev = null;
		for (int i = 0; i < track.size(); i++)
		{
			SPOINT cur = track.get(i);
			if (prev != null)
			{
				if (chartViewState.isVisible(prev))
				{
					if (chartViewState.isVisible(cur))
					{
						if (res.get(pos).size() == 0)
						{
							res.get(pos).add(prev);
						}
						res.get(pos).add(cur);
					}
					else
					{
						// The first outside point is still appended so that the line reaches the
						// edge; after that prev is outside, so this run gets no more points.
						if (res.get(pos).size() == 0)
						{
							res.get(pos).add(prev);
						}
						res.get(pos).add(cur);						
					}
				}
				else
				{
					if (chartViewState.isVisible(cur))
					{
						// Example: A outside, then B, C, D inside gives runs [], [A,B,C,D].
						pos++;
						res.add(pos, new ArrayList<SPOINT>());
						if (res.get(pos).size() == 0)
						{
							res.get(pos).add(prev);							
						}
						res.get(pos).add(cur);
					}
					else
					{
						// View corners in screen coordinates, used to test whether an
						// outside-to-outside segment cuts across the view.
						SPOINT p0 = new SPOINT(0, 0); 
						SPOINT p1 = new SPOINT(chartViewState.getWidth(), 0); 
						SPOINT p2 = new SPOINT(chartViewState.getWidth(), chartViewState.getHeight()); 
						SPOINT p3 = new SPOINT(0, chartViewState.getHeight()); 						
						if( LineMath.intersects(prev, cur, p0, p1)
								|| LineMath.intersects(prev, cur, p1, p2)
								|| LineMath.intersects(prev, cur, p2, p3)
								|| LineMath.intersects(prev, cur, p3, p0))
						{
							pos++;
							res.add(pos, new ArrayList<SPOINT>());
							if (res.get(pos).size() == 0)
							{
								res.get(pos).add(prev);							
							}
							res.get(pos).add(cur);							
						}
					}
				}
			}
			prev = cur;
		}
		return res;
	}


}
