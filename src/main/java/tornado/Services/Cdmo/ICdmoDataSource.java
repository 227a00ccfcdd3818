/*
 * Declares the asynchronous Cdmo operations. Every method returns void and delivers a result,
 * typed per operation, to its listener.
 */
package tornado.Services.Cdmo;

import java.util.Date;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoChart;
import tornado.Services.Cdmo.entities.CdmoOrder;
import tornado.Services.Cdmo.entities.CdmoOrderOperation;
import tornado.Services.Cdmo.entities.CdmoPaysReport;
import tornado.Services.Cdmo.entities.CdmoPaysTrackPoint;
import tornado.Services.Cdmo.entities.CdmoVessel;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;

public interface ICdmoDataSource
{
    void getVesselsAsync( IAsyncRequestListenerEx<List<CdmoVessel>> listener );
    
    /**
     * from and to bound the period queried. CdmoDataSource sends them as Unix milliseconds.
     */
    void getOrdersAsync( String rn, Date from, Date to, IAsyncRequestListenerEx<List<CdmoOrder>> listener );
    /**
     * The Void result type means no data comes back beyond completion of the request.
     */
    void approveOrderAsync( CdmoOrder order, IAsyncRequestListenerEx<Void> listener );
    void cancelOrderAsync( CdmoOrder order, IAsyncRequestListenerEx<Void> listener );
   
    void getChartsAsync( String rn, IAsyncRequestListenerEx<List<CdmoChart>> listener );
    /**
     * Operations are looked up by numeric order id, not by an order object.
     */
    void getOperationsAsync( int orderId, IAsyncRequestListenerEx<List<CdmoOrderOperation>> listener );
    
    void getPaysReportsAsync( String rn, Date from, Date to, IAsyncRequestListenerEx<List<CdmoPaysReport>> listener );
    void getPaysTrackPointsAsync( String rn, Date from, Date to, IAsyncRequestListenerEx<List<CdmoPaysTrackPoint>> listener );
    /**
     * The result is an undecoded byte array. CdmoDataSource passes zip to the service as 1 or 0.
     */
    void getPaysTracksKMZAsync( String rn, String vessel, Date from, Date to, boolean zip, IAsyncRequestListenerEx<byte[]> listener );
}
