/*
 * Groups markers greedily in the order they are added, creating a new cluster whenever a marker
 * falls outside the bounds of its nearest cluster. The result depends on insertion order, and
 * clusters persist until removeAllClusters is called.
 */
package tornado.Common.Clustering;

import java.util.ArrayList;
import java.util.List;

import tornado.charts.math.SPOINT;

public class MarkerClusterer<T> {
	
	/**
	 * Read only when a cluster is created, so a change applies just to clusters made afterwards.
	 */
	private int clusterSizePx = 60;
	private ArrayList<Cluster<T>> clusters = new ArrayList<Cluster<T>>();
	
	
	
	public void setClusterSizePx(int clusterSizePx) {
		this.clusterSizePx = clusterSizePx;
	}



	public void addMarker(Marker<T> marker){
		addToClosestCluster(marker);
	}
	
	public List<Cluster<T>> getClusters(){
		return clusters;
	}


	public void removeAllClusters() {
		clusters.clear();
	}
	
	/**
	 * Finds the cluster whose center is nearest by SPOINT.dist, keeping the first one on ties
	 * because the test is strict. The marker joins that cluster only if it is also inside that
	 * cluster's bounds.
	 */
	private void addToClosestCluster(Marker<T> marker) {
		int distance = Integer.MAX_VALUE;
		Cluster<T> clusterToAddTo = null;
		for (Cluster<T> cluster : clusters) {
			SPOINT center = cluster.getCenter();
			if(center != null) {
				int d = center.dist(marker.getPosition());
				if(d < distance) {
					distance = d;
					clusterToAddTo = cluster;
				}
			}
		}
		if (clusterToAddTo != null && clusterToAddTo.isMarkerInClusterBounds(marker)) {
			clusterToAddTo.addMarker(marker);
		} else {
			Cluster<T> cluster = new Cluster<T>(clusterSizePx);
			cluster.addMarker(marker);
			clusters.add(cluster);
		}
	}
	
}
