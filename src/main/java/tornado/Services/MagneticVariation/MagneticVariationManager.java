/*
 * Singleton that turns a point into a relative service URL and hands it, with a fresh
 * MagneticVariationStreamProcessor, to DataRequestEx, which reports the typed response to the
 * listener.
 */
package tornado.Services.MagneticVariation;

import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.DataRequestEx;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public class MagneticVariationManager implements IMagneticVariationManager{
    /**
     * Created when the class loads, and the private constructor blocks outside instantiation.
     */
    private static volatile MagneticVariationManager instance = new MagneticVariationManager();

    private MagneticVariationManager(){

    }

    public static MagneticVariationManager getInstance(){
        return instance;
    }

    @Override
    public void getMagneticVariationAsync(GPOINT point, IAsyncRequestListenerEx<MagneticVariationServiceResponse> requestListener) {
        // The int casts drop the fractional part, so only whole degrees are sent: for example,
        // latitude 59.9 becomes Lat=59.
        String relativeUrl = String.format("Services/MagneticVariation/MagneticVariationInfo.ashx?Lat=%d&Lon=%d", (int) point.getLatDeg(), (int) point.getLonDeg());
        DataRequestEx.executeTypedAsyncRequest(relativeUrl, "Get magnetic variation", new MagneticVariationStreamProcessor(), requestListener);
    }
}
