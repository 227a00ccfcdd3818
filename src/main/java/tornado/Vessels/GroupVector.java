/*
 * Vector of vessel groups that can drop one vessel from every group at once.
 */
package tornado.Vessels;

import java.util.Enumeration;
import java.util.Vector;

class GroupVector extends Vector {
	public GroupVector() {
		// Starts with room for ten groups.
		super(10);
	}

	public void addGroup(VesselGroup g) {
		addElement(g);
	}

	public void removeVessel(Vessel v) {
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			VesselGroup g = (VesselGroup) e.nextElement();
			g.removeElement(v);
		}
	}
}
