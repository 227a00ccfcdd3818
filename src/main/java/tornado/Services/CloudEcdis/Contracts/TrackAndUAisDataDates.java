/*
 * Mutable holder pairing two lists of calendar dates, one for track and one for UAis data, as
 * delivered by loadTrackAndUAisDataDatesAsync.
 */
package tornado.Services.CloudEcdis.Contracts;

import java.util.Calendar;
import java.util.List;

public class TrackAndUAisDataDates {
	List<Calendar> trackDates;
	List<Calendar> uaisDataDates;

	/**
	 * Both lists are stored by reference, so later changes made through the caller's lists show
	 * through the getters.
	 */
	public TrackAndUAisDataDates(List<Calendar> trackDates, List<Calendar> uaisDataDates) {
		this.trackDates = trackDates;
		this.uaisDataDates = uaisDataDates;
	}

	public List<Calendar> getTrackDates() {
		return trackDates;
	}

	public void setTrackDates(List<Calendar> trackDates) {
		this.trackDates = trackDates;
	}

	public List<Calendar> getUaisDataDates() {
		return uaisDataDates;
	}

	public void setUaisDataDates(List<Calendar> uaisDataDates) {
		this.uaisDataDates = uaisDataDates;
	}
}
