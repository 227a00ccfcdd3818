/*
 * Decodes a flat list of records into vessel groups with their vessels and terminals. Each record
 * begins with a group id and a vessel id, and group or vessel data follows only when that id
 * differs from the previous record's. Records must therefore arrive grouped by group and then by
 * vessel. Each record then carries one terminal entry, which may decode to null and is then
 * skipped.
 */
package tornado.Services.Vessels.processors;

import java.io.InputStream;
import java.util.Vector;

import tornado.Vessels.TerminalBase;
import tornado.Vessels.Vessel;
import tornado.Vessels.VesselGroup;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.IStreamProcessor;

public class VesselGroupsProcessor implements IStreamProcessor<Vector<VesselGroup>> {

	@Override
	public Vector<VesselGroup> process(InputStream stream) throws Exception {
		int curGID = 0, curVID = 0;
		VesselGroup curG = null;
		Vessel curV = null;
		Vector<VesselGroup> newVesselGroups = new Vector<VesselGroup>();
		long recNum = BinaryReader.readInt(stream);
		for (long i = 0; i < recNum; ++i) {
			int id = BinaryReader.readInt(stream);
			if (curGID != id) {
				curG = new VesselGroup(id);
				curG.read(stream);
				newVesselGroups.addElement(curG);
				curGID = id;
				// The reset means the next nonzero vessel id, even one seen in the previous group,
				// starts a new vessel.
				curVID = 0;
			}
			id = BinaryReader.readInt(stream);
			if (curVID != id) {
				curV = new Vessel(id, curG);
				curG.addElement(curV);
				curVID = id;
				curV.readData(stream);
			}
			TerminalBase term = TerminalBase.readFromStream(stream);
			if (term != null) {
				term.setVessel(curV);
				curV.addTerminal(term);
			}
		}				
		return newVesselGroups;
	}

}
