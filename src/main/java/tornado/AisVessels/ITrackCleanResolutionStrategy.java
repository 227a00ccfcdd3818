package tornado.AisVessels;

import java.util.AbstractCollection;

//Interface which describes strategies for cleaning unnecessary AIS vessel's tracks. 
interface ITrackCleanResolutionStrategy {
	
	//Call back function for AIS manager to know which tracks should be kept.
	AbstractCollection<Integer> getNeedToLeaveTracks();
}
