/*
 * Implements ICdmoDataSource as a singleton created eagerly when the class loads. Each method
 * turns its arguments into a relative query string for a Cdmo service endpoint. It then starts an
 * asynchronous typed request, pairing the query with a fresh processor that decodes the reply and
 * a label for the request. Results reach the caller only through the listener, never as a return
 * value. Text parameters are URL-encoded, dates are sent as Unix milliseconds, and ids and the zip
 * flag are written directly as integers.
 */
package tornado.Services.Cdmo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import tornado.Services.Cdmo.entities.CdmoChart;
import tornado.Services.Cdmo.entities.CdmoOrder;
import tornado.Services.Cdmo.entities.CdmoOrderOperation;
import tornado.Services.Cdmo.entities.CdmoPaysReport;
import tornado.Services.Cdmo.entities.CdmoPaysTrackPoint;
import tornado.Services.Cdmo.entities.CdmoVessel;
import tornado.Services.Cdmo.processors.ApproveOrderProcessor;
import tornado.Services.Cdmo.processors.ByteArrayProcessor;
import tornado.Services.Cdmo.processors.CancelOrderProcessor;
import tornado.Services.Cdmo.processors.GetChartsProcessor;
import tornado.Services.Cdmo.processors.GetOperationsProcessor;
import tornado.Services.Cdmo.processors.GetOrdersProcessor;
import tornado.Services.Cdmo.processors.GetPaysReportsProcessor;
import tornado.Services.Cdmo.processors.GetPaysTrackPointsProcessor;
import tornado.Services.Cdmo.processors.GetVesselsProcessor;
import tornado.utils.DataRequestor.DataRequestEx;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.datetime.DateUtils;

/**
 * Data source
 */
public class CdmoDataSource implements ICdmoDataSource
{
    // Singleton
    private static ICdmoDataSource instance = new CdmoDataSource();
    /**
     * Returns the interface type, so callers depend only on ICdmoDataSource.
     */
    public static ICdmoDataSource getInstance()
    {
        return instance;
    }
    /**
     * The private constructor keeps the static instance as the only one.
     */
    private CdmoDataSource()
    {
    }
    
    // Encode query parameter value
    private static String encode( String value )
    {
        try
        {
            // String.valueOf turns a null argument into the text "null", which is then sent rather
            // than failing. Encoding follows form rules: "a b&c" becomes "a+b%26c", so a space or
            // an ampersand cannot break the query.
            return URLEncoder.encode( String.valueOf( value ), "UTF-8" );
        }
        catch ( UnsupportedEncodingException e )
        {
            // Every Java platform supports UTF-8, so this branch is not expected to run. Wrapping
            // the exception as unchecked spares each caller from declaring it.
            throw new IllegalStateException( e );
        }
    }
    
    // Get vessels
    // ---------------------------------------------------------------
    public void getVesselsAsync( IAsyncRequestListenerEx<List<CdmoVessel>> listener )
    {
        // Query
        String query = "Services/Cdmo/GetVessels.ashx";
        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get vessels", new GetVesselsProcessor(), listener );
    }
    // ---------------------------------------------------------------
    
    // Get orders
    // ---------------------------------------------------------------
    public void getOrdersAsync( String rn, Date from, Date to, IAsyncRequestListenerEx<List<CdmoOrder>> listener )
    {
        // Get arguments
        long fromUnix = DateUtils.toUnixMilliseconds( from );
        // Both dates become Unix milliseconds, the unit every dated Cdmo query here uses.
        long toUnix = DateUtils.toUnixMilliseconds( to );
        
        // Query
        String query = String.format( "Services/Cdmo/GetOrders.ashx?rn=%s&from=%d&to=%d" , encode( rn ), fromUnix, toUnix );
        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get orders", new GetOrdersProcessor(), listener );        
    }
    // ---------------------------------------------------------------
    
    // Approve or cancel order
    // ---------------------------------------------------------------
    public void approveOrderAsync( CdmoOrder order, IAsyncRequestListenerEx<Void> listener )
    {
        // Query
        String query = String.format( "Services/Cdmo/ApproveOrder.ashx?orderId=%d&poNumber=%s&comment=%s", order.getId(), encode( order.getPurchaseOrderNumber() ), encode( order.getComment() ) );
        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Approve order", new ApproveOrderProcessor(), listener );
    }
    
    /**
     * Only the order id is sent. The purchase order number and comment used by approveOrderAsync
     * are not part of this query.
     */
    public void cancelOrderAsync( CdmoOrder order, IAsyncRequestListenerEx<Void> listener )
    {
        // Query
        String query = String.format( "Services/Cdmo/CancelOrder.ashx?orderId=%d", order.getId() );
        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Cancel order", new CancelOrderProcessor(), listener );        
    }    
    // ---------------------------------------------------------------
    
    // Get charts
    // ---------------------------------------------------------------
    public void getChartsAsync( String rn, IAsyncRequestListenerEx<List<CdmoChart>> listener )
    {
        // Query
        String query = String.format( "Services/Cdmo/GetCharts.ashx?rn=%s", encode( rn ) );
        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get charts", new GetChartsProcessor(), listener );        
    }
    // ---------------------------------------------------------------
    
    // Get operations
    // ---------------------------------------------------------------
    public void getOperationsAsync( int orderId, IAsyncRequestListenerEx<List<CdmoOrderOperation>> listener )
    {
        // Query
        String query = String.format( "Services/Cdmo/GetOperations.ashx?orderId=%d", orderId );
        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get operations", new GetOperationsProcessor(), listener );                
    }
    // ---------------------------------------------------------------
    
    // Get PAYS reports
    // ---------------------------------------------------------------
    public void getPaysReportsAsync( String rn, Date from, Date to, IAsyncRequestListenerEx<List<CdmoPaysReport>> listener )
    {
        // Get arguments
        long fromUnix = DateUtils.toUnixMilliseconds( from );
        // Same range conversion and rn encoding as getOrdersAsync. Only the endpoint and processor
        // differ.
        long toUnix = DateUtils.toUnixMilliseconds( to );
        
        // Query
        String query = String.format( "Services/Cdmo/GetPaysReports.ashx?rn=%s&from=%d&to=%d", encode( rn ), fromUnix, toUnix );

        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get PAYS reports", new GetPaysReportsProcessor(), listener );
    }
    // ---------------------------------------------------------------
    
    // Get PAYS track points
    // ---------------------------------------------------------------
    public void getPaysTrackPointsAsync( String rn, Date from, Date to, IAsyncRequestListenerEx<List<CdmoPaysTrackPoint>> listener )
    {
        // Get arguments
        long fromUnix = DateUtils.toUnixMilliseconds( from );
        // Unlike getPaysTracksKMZAsync, this sends no vessel name, only rn and the range.
        long toUnix = DateUtils.toUnixMilliseconds( to );
        
        // Query
        String query = String.format( "Services/Cdmo/GetPaysTrackPoints.ashx?rn=%s&from=%d&to=%d", encode( rn ), fromUnix, toUnix );

        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get PAYS track points", new GetPaysTrackPointsProcessor(), listener );
    }
    // ---------------------------------------------------------------
    
    // Get PAYS tracks KMZ
    // ---------------------------------------------------------------
    public void getPaysTracksKMZAsync( String rn, String vesselName, Date from, Date to, boolean zip, IAsyncRequestListenerEx<byte[]> listener )
    {
        // Get arguments
        long fromUnix = DateUtils.toUnixMilliseconds( from );
        // The boolean becomes a digit, so zip=true yields "&zip=1". The reply is kept as raw bytes
        // by ByteArrayProcessor rather than parsed into entities.
        long toUnix = DateUtils.toUnixMilliseconds( to );
        
        // Query
        String query = String.format( "Services/Cdmo/GetPaysTracksKMZ.ashx?rn=%s&vesselName=%s&from=%d&to=%d&zip=%d", encode( rn ), encode( vesselName ), fromUnix, toUnix, (zip ? 1 : 0) );

        // Run
        DataRequestEx.executeTypedAsyncRequest( query, "Get PAYS track points KMZ", new ByteArrayProcessor(), listener );
    }
    // ---------------------------------------------------------------    
}
