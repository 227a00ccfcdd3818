/*
 * Builds query strings for the ECDIS playback service endpoints, all keyed by vessel id, and runs
 * them in three ways. The archive name list is read synchronously on the calling thread. A file
 * upload is handed to the shared UploadManager. Tracks are fetched with an asynchronous typed
 * request. Both track loaders send the same range as Unix seconds, differ only in the reduce flag
 * and the request label, and share one EcdisTrackStreamProcessor that decodes the reply before the
 * listener is called. uploadShoreRoute only builds its request with createDataRequest and reads no
 * reply.
 */
package tornado.EcdisPlayback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tornado.Vessels.TrackPointEx;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.DataRequestEx;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.UploadManager.UploadManager;
import tornado.utils.datetime.DateUtils;

public class EcdisDataSource
{
    // Processors
    // ------------------------------
    private EcdisTrackStreamProcessor ecdisTrackStreamProcessor = new EcdisTrackStreamProcessor();
    // ------------------------------
    
    // Get ECDIS playback archive name list
    // -----------------------------------------------
    public List<String> loadPlaybackArchiveNameList( int vesselId )
    {
        // Query
        String query = String.format( "Services/Ecdis/GetPlaybackArchiveNameList.ashx?vesselId=%d", vesselId );
        
        // Request
        DataRequest request = DataRequest.createDataRequest( query );
        // The stream can be null, so the check below returns an empty list in that case.
        InputStream stream = request.createInputStream();
        
        // Process
        List<String> list = new ArrayList<String>();
        if ( stream != null )
        {
            // Any exception while reading is swallowed. The names read before the failure are
            // still returned, so a short list does not mean the server had fewer archives.
            try
            {
                // The reply starts with an int count, followed by that many strings. With a count
                // of 3 the loop reads exactly three strings, and nothing after them.
                int count = BinaryReader.readInt( stream );                
                for ( int i = 0; i < count; i++ )
                {
                    String name = BinaryReader.readString( stream ); 
                    list.add( name );
                }
            }
            catch ( Exception e ) { }            
        }
        
        // The result is never null. It is empty when there was no stream, a zero count, or a
        // failure on the first read.
        return list;
    }
    // -----------------------------------------------
    
    // Upload ECDIS playback archive
    // -----------------------------------------------
    public void uploadPlaybackArchive( int vesselId, File file )
    {
        // Create query
        String query = String.format( "Services/Ecdis/UploadPlaybackArchive.ashx?vesselId=%d", vesselId );
        
        // Run
        UploadManager.getInstance().upload( file, query );
    }
    // -----------------------------------------------
    
    // Load ECDIS track
    // -----------------------------------------------
    public void loadTrack( int vesselId, Calendar from, Calendar to, IAsyncRequestListenerEx<List<TrackPointEx>> listener )
    {
        // Get args
        long fromL = DateUtils.toUnixSeconds( from );
        // Bounds go into the query as Unix seconds, while CdmoDataSource sends its dates as
        // milliseconds.
        long toL = DateUtils.toUnixSeconds( to );
        
        // Query
        String query = String.format( "Services/Ecdis/GetTrack.ashx?vesselId=%d&from=%d&to=%d&reduce=false", vesselId, fromL, toL );
        
        // Async
        DataRequestEx.executeTypedAsyncRequest( query, "Get ECDIS track", ecdisTrackStreamProcessor, listener );
    }
    // -----------------------------------------------
    
    // Load reduced ECDIS track
    // -----------------------------------------------
    public void loadReducedTrack( int vesselId, Calendar from, Calendar to, IAsyncRequestListenerEx<List<TrackPointEx>> listener )
    {
        // Get args
        long fromL = DateUtils.toUnixSeconds( from );
        // Only reduce=true and the label differ from loadTrack. The same processor decodes both
        // replies, so the stream layout must be identical for both.
        long toL = DateUtils.toUnixSeconds( to );
        
        // Query
        String query = String.format( "Services/Ecdis/GetTrack.ashx?vesselId=%d&from=%d&to=%d&reduce=true", vesselId, fromL, toL );
        
        // Async
        DataRequestEx.executeTypedAsyncRequest( query, "Get reduced ECDIS track", ecdisTrackStreamProcessor, listener );
    }
    // -----------------------------------------------
    
    // Upload shore route
    // -----------------------------------------------
    public void uploadShoreRoute( int vesselId, int routeId )
    {
        // Create query
        String query = String.format( "Services/Ecdis/UploadShoreRoute.ashx?vesselId=%d&routeId=%d", vesselId, routeId );
        
        // Run request
        DataRequest.createDataRequest( query );
    }
    // -----------------------------------------------
}
