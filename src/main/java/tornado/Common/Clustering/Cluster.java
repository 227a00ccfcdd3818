/*
 * Holds a group of markers whose center and square bounds both come from the first marker added.
 * MarkerClusterer tests new markers against those bounds before adding them.
 */
package tornado.Common.Clustering;

import java.util.ArrayList;
import java.util.List;

import tornado.charts.math.SPOINT;

public class Cluster<T> {
	private SPOINT center;
	private Bounds bounds = new Bounds();
	private ArrayList<Marker<T>> markers = new ArrayList<Marker<T>>();
	private final int clusterSizePx;

	public Cluster(int clusterSizePx) {
		this.clusterSizePx = clusterSizePx;
	}

	/**
	 * Only the first marker sets the center and the bounds, so later markers never move the
	 * cluster.
	 */
	public void addMarker(Marker<T> marker) {
		markers.add(marker);
		if (center == null) {
			center = marker.getPosition();
			calculateBounds(marker);
		}
	}

	public SPOINT getCenter() {
		return center;
	}

	public List<Marker<T>> getMarkers() {
		return markers;
	}

	public boolean isMarkerInClusterBounds(Marker marker) {
		return bounds.isInBounds(marker.getPosition());
	}

	/**
	 * Square of half-side clusterSizePx around the position, e.g. a marker at (100,50) with size
	 * 60 gives x 40..160 and y -10..110.
	 */
	private void calculateBounds(Marker marker) {
		SPOINT p = marker.getPosition();
		bounds.minX = p.x - clusterSizePx;
		bounds.minY = p.y - clusterSizePx;
		bounds.maxX = p.x + clusterSizePx;
		bounds.maxY = p.y + clusterSizePx;
	}

}
