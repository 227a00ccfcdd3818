package tornado.AisVessels;

// Observer for updating AISViewerManager's functionality when list of vessels is changed.
public interface IUAisManagerVesselListObserver {
	//Call back function which notifies about changes in list of vessels.
	void onVesselListChanged(UAisManagerEvent e);
}
