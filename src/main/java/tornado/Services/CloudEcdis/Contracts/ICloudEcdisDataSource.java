/*
 * Declares an asynchronous source that, for one vessel id and a date range, reports either the
 * dates holding track and UAis data or the UAis data itself through a typed listener.
 */
package tornado.Services.CloudEcdis.Contracts;

import java.util.Calendar;

import tornado.Vessels.playback.SurroundingUAis.UAisData;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public interface ICloudEcdisDataSource {
	void loadTrackAndUAisDataDatesAsync(final int vesselId, final Calendar dateFrom, final Calendar dateTo,
		final IAsyncRequestListenerEx<TrackAndUAisDataDates> requestListener);
	void loadUAisDataAsync(final int vesselId, final Calendar dateFrom, final Calendar dateTo,
						   final IAsyncRequestListenerEx<UAisData> requestListener);
}
