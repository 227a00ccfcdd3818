/*
 * Draws vessels, their tracks and their name labels onto a chart layer. drawLayer clears the layer
 * and then fills it in a fixed order: tracks, every positioned vessel except the selected one,
 * their labels, and finally the selected vessel and its label, so later shapes sit above earlier
 * ones. Vessel and track colors come from a color generator chosen by the constructor, while label
 * colors come from vessel status. drawLayer stores the layer in a field that the drawing helpers
 * reuse, so the helpers only work during that call.
 */
package tornado.Vessels;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import tornado.Common.Drawing.AbstractVesselsShapesCreator;
import tornado.Common.Drawing.LabelDrawingSettings;
import tornado.Common.Drawing.TrackDrawingSettings;
import tornado.Common.Drawing.VesselDrawingSettings;
import tornado.Common.Entities.IVessel;
import tornado.Vessels.playback.TrackConverter;
import tornado.Zones.DrawingContext;
import tornado.Zones.IDrawingContext;
import tornado.charts.chart.ICrtView;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.IShapeStyle;
import tornado.security.CSecurityContext;

public class VesselsShapeCreator extends AbstractVesselsShapesCreator
{
	/**
	 * Set on each drawLayer call; drawVessel, the label helpers and drawTracks read it, so none of
	 * them may run before drawLayer.
	 */
	private IShapeCreatableLayer layer;
	/**
	 * Resolved once in the constructor from selectedVesselId; it stays null if no vessel had that
	 * id then, and in that case nothing is drawn as selected.
	 */
	private Vessel selectedVessel = null;
	private final IVesselManager vesselManager;
	private final IVesselServiceSettings settings;
	/**
	 * Used by id to keep the selected vessel out of the normal vessel and label passes, whether or
	 * not selectedVessel was found.
	 */
	private int selectedVesselId;
	private IVesselColorGenerator vesselColorGenerator;
	
	public VesselsShapeCreator(
			IVesselManager vesselManager, 
			ICrtView view, 
			IVesselServiceSettings settings, 
			int selectedVesselId,
			IVesselColorGeneratorFactory colorGeneratorFactory)
	{
		super(view, new VesselDrawingStrategy());
		
		this.vesselManager = vesselManager;
		this.settings = settings;
		this.selectedVesselId = selectedVesselId;
		this.vesselColorGenerator = colorGeneratorFactory.createInstance(vesselManager);
		
		setSelectedVessel(vesselManager, selectedVesselId);
	}
	public VesselsShapeCreator(
			IVesselManager vesselManager, 
			ICrtView view, 
			IVesselServiceSettings settings, 
			int vesselId)
	{
		// Uses a GroupVesselColorGenerator built over the same manager instead of going through a
		// factory.
		this(vesselManager, view, settings, vesselId, new GroupVesselColorGenerator(vesselManager));
	}
	public VesselsShapeCreator(
			IVesselManager vesselManager, 
			ICrtView view, 
			IVesselServiceSettings settings, 
			int vesselId, 
			int color)
	{
		// Wraps the given color in a ConstVesselColorGenerator instead of going through a factory.
		this(vesselManager, view, settings, vesselId, new ConstVesselColorGenerator(color));
	}
	/**
	 * Linear scan that stops at the first id match; with duplicate ids, the earliest vessel in
	 * getVessels order wins.
	 */
	private void setSelectedVessel(IVesselManager vesselManager, int selectedVesselId) 
	{
		for (Vessel vessel : vesselManager.getVessels())
		{
			if (vessel.getId() == selectedVesselId)
			{
				this.selectedVessel = vessel;
				break;
			}
		}
	}
	@Override
	public void drawLayer(IShapeCreatableLayer layer)
	{
		this.layer = layer;
		layer.clearShapes();
		
		drawTracks();
		
		Map<IVessel, Integer> vesselRadiusMap = drawAllVesselsExceptSelected();
		if (settings.isViewName())
			drawAllLabelsExceptSelected(vesselRadiusMap);	
		
		// draw selectedVessel above all vessels
		drawSelectedVessel(vesselRadiusMap);
		if (settings.isViewName())
			drawSelectedLabel(vesselRadiusMap);
	}
	private void drawTracks()
	{	
		TrackDrawingSettings trackDrawingSettings = new TrackDrawingSettings();
		trackDrawingSettings.setOrthodromicTrack(settings.isTrackGC());
		trackDrawingSettings.setTrackDirectionVisible(settings.isTrackDirect());
		// A vessel can appear in more than one group; once any of its tracks is drawn, its id is
		// recorded so that later groups skip it.
		HashSet<Integer> doneVessels = new HashSet<>();
		for (VesselGroup vesselGroup : vesselManager.getVesselGroups()) 
			for (Vessel vessel : vesselGroup)
			{
				if (!doneVessels.contains(vessel.getId()))
				{
					if(vessel.HasPosition())
					{
						VesselTrack track = vessel.getTrack();
						if (track != null && vesselManager.isTrackShow(vessel))
						{
							// The track takes the same generator color as the vessel shape.
							trackDrawingSettings.setTrackColor(vesselColorGenerator.GetVesselColor(vessel));
							trackDrawingStrategy.drawTrack(
									view.getCrtViewState(),
									view.getCrtShapeFactory(),
									view.getCrtShapeStyleFactory(),
									layer, 
									vessel,
									TrackConverter.convert(track),
									trackDrawingSettings);
							doneVessels.add(vessel.getId());
						}
					}
					
					List<TrackPointEx> ecdisTrack = vesselManager.getEcdisTrack(vessel);
					if (ecdisTrack != null && vesselManager.isEcdisTrackShow(vessel))
					{
						// ECDIS tracks use one fixed color instead of the generator's color; the
						// settings object is shared between both drawTrack calls, so the color
						// must be set before each one.
						trackDrawingSettings.setTrackColor(0xFFFF0000);
						trackDrawingStrategy.drawTrack(
								view.getCrtViewState(),
								view.getCrtShapeFactory(),
								view.getCrtShapeStyleFactory(),
								layer, 
								vessel,
								TrackConverter.convert(ecdisTrack),
								trackDrawingSettings);
						doneVessels.add(vessel.getId());
					}
				}
			}
	}
	private Map<IVessel, Integer> drawAllVesselsExceptSelected()
	{
		// Collects the radius each drawn vessel reports, which addLabel later uses to place its
		// label; vessels without a position, or with the selected id, get no entry.
		Map<IVessel, Integer> vesselRadiusMap = new HashMap<>(vesselManager.getVessels().size());
		for (Vessel vessel : vesselManager.getVessels()) 
		{
			if (vessel.hasPosition() && vessel.getId() != selectedVesselId)
			{
				final int vesselRadius = drawVessel(vesselColorGenerator.GetVesselColor(vessel), vessel, false);	
				vesselRadiusMap.put(vessel, vesselRadius);
			}
		}	
		return vesselRadiusMap;
	}
	
	private VesselDrawingSettings getVesselDrawingSettings()
	{
		// A new settings object is built for each vessel, so the selected flag and target style
		// set in drawVessel never carry over to the next vessel.
		VesselDrawingSettings vesselDrawingSettings = new VesselDrawingSettings();
		vesselDrawingSettings.setTargetLostInterval(0);
		vesselDrawingSettings.setTargetSelectingStyle(view.getCrtShapeStyleFactory().createStyle(0xFFFF0000, 0, 2));
		vesselDrawingSettings.setShowVectorSpeed(settings.isVectorSpeed());
		vesselDrawingSettings.setShowCourse(settings.isVessCourse());
		return vesselDrawingSettings;
	}

	private void drawSelectedVessel(Map<IVessel, Integer> vesselRadiusMap)
	{
		if (selectedVessel != null && selectedVessel.hasPosition())
		{
			final int vesselRadius = drawVessel(vesselColorGenerator.GetVesselColor(selectedVessel), selectedVessel, true);
			// Adding the radius to the same map lets drawSelectedLabel, which runs afterwards,
			// find it.
			vesselRadiusMap.put(selectedVessel, vesselRadius);
		}
	}
	private int drawVessel(int color, Vessel vessel, boolean isSelected) 
	{
		VesselDrawingSettings vesselDrawingSettings = getVesselDrawingSettings();
		vesselDrawingSettings.setSelectedVessel(isSelected);
		vesselDrawingSettings.setTargetStyle(
				view.getCrtShapeStyleFactory().createStyle(
						color, 
						0x50000000 | (0x00FFFFFF & color), 
						1));
		// Built from this.layer, so drawLayer must have stored the layer first.
		IDrawingContext context = 
				new DrawingContext(this.layer, view.getCrtViewState(), view.getCrtShapeFactory());
		return vesselDrawingStrategy.draw(context, vessel, vesselDrawingSettings);
	}	
	
	private void drawAllLabelsExceptSelected(Map<IVessel, Integer> vesselRadiusMap)	
	{
		// Clears any labels queued earlier, so this batch holds only non-selected vessels.
		labelDrawingStrategy.clearState();
		for (Vessel vessel : vesselManager.getVessels()) 
			if (vessel.hasPosition())
				if (vesselRadiusMap.containsKey(vessel) && selectedVesselId != vessel.getId())
					addLabel(vesselRadiusMap, vessel);
		labelDrawingStrategy.drawLabels(layer);
	}
	private void drawSelectedLabel(Map<IVessel, Integer> vesselRadiusMap)	
	{
		// A second, separate batch, so the selected label is drawn after the others and above
		// them.
		labelDrawingStrategy.clearState();
		if (selectedVessel != null && selectedVessel.hasPosition()) 
			addLabel(vesselRadiusMap, selectedVessel);
		labelDrawingStrategy.drawLabels(layer);
	}
	
	private void addLabel(Map<IVessel, Integer> vesselRadiusMap, Vessel vessel) 
	{
		final LabelDrawingSettings settings = new LabelDrawingSettings();
		settings.setLabelStyle(getLabelStyle(vessel));
		settings.setLabelTextStyle(getLabelTextStyle());
		SPOINT sp = new SPOINT();		
		// Converts the vessel position into screen coordinates in sp, which becomes the anchor
		// handed to the label strategy together with the vessel radius.
		this.view.getCrtViewState().getToScrEx(vessel.getPosition(), sp);
		labelDrawingStrategy.addLabel(vessel, sp, vesselRadiusMap.get(vessel), settings, view.getCrtShapeFactory());
	}
	private IShapeStyle getLabelStyle(Vessel vessel)
	{
		// The label style is built from the status color, not from the generator color used for
		// the vessel shape.
		return this.view.getCrtShapeStyleFactory().createStyle(0, calculateVesselColor(vessel), 0);
	}
	private IShapeStyle getLabelTextStyle()
	{
		return this.view.getCrtShapeStyleFactory().createStyle(0xFFFFFFFF, 0);
	}
	
	private int calculateVesselColor(Vessel v)
	{
		int result;
		
		// Status colors apply only when IsSSAS is set; otherwise every label gets the default
		// color.
		if (!CSecurityContext.IsSSAS)
			result = settings.getDefaultVesselColor();
		else
		{
			switch (v.getStatus())
			{
			case Alert:
				result = settings.getAlertVesselColor();
				break;
			case Normal:
				result = settings.getDefaultVesselColor();
				break;
			case NoDPRs:
				result = settings.getSilentTerminalHighlightColor();
				break;
			// OnlineTestModeConflict shares the SSAS off-mode color, and TestAlert further down
			// shares the test color with SSASTestMode.
			case OnlineTestModeConflict:
				result = settings.getSsasOffModeColor();
				break;
			case SSASOffMode:
				result = settings.getSsasOffModeColor();
				break;
			case PowerCutOff:
				result = settings.getExcVesselColor();
				break;
			case SSASTestMode:
				result = settings.getTestVesselColor();
				break;
			case TestAlert:
				result = settings.getTestVesselColor();
				break;
			// Any status not listed falls back to the default color.
			default:
				result = settings.getDefaultVesselColor();
				break;
			}
		}
				
		return result;
	}
}
