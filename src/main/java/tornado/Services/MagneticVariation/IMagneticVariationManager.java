/*
 * Contract for requesting, without blocking, the magnetic variation at a geographic point,
 * answered through a typed listener.
 */
package tornado.Services.MagneticVariation;

import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public interface IMagneticVariationManager{
    void getMagneticVariationAsync(final GPOINT point, final IAsyncRequestListenerEx<MagneticVariationServiceResponse> requestListener);
}
