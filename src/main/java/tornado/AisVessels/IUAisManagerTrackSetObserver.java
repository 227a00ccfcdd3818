package tornado.AisVessels;

// Observer for updating AISViewManager's functionality when tracks are changed.
interface IUAisManagerTrackSetObserver {
	//Call back function which notifies about changes in tracks.
	void onTrackSetChanged(boolean bOnlyAdded);
}
