/*
 * Pairs a playback time, handed to the parent frame, with the AIS vessels to show at that moment.
 */
package tornado.Vessels.playback.SurroundingUAis;

import java.util.Calendar;
import java.util.List;

import tornado.AisVessels.IUAisVessel;
import tornado.Common.Playback.AbstractPlaybackFrame;

public class SurroundingUAisFrame extends AbstractPlaybackFrame
{
    private List<IUAisVessel> vesselList;
    
    public SurroundingUAisFrame(Calendar time, List<IUAisVessel> vesselList)
    {
        super(time);
        // Stores the caller's list itself, so later changes to that list show up in this frame.
        this.vesselList=vesselList;
    }
    
    public List<IUAisVessel> getVesselList()
    {
        return vesselList;
    }

    public void setVesselList(List<IUAisVessel> vesselList)
    {
        this.vesselList = vesselList;
    }
}
