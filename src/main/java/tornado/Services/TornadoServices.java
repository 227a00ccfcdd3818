/*
 * Singleton, created eagerly, that synchronously fetches the WMS server list on the calling
 * thread. It returns the list as a table mapping each server url to its description.
 */
package tornado.Services;

import java.io.InputStream;
import java.util.Hashtable;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

/**
 * Server services source
 */
public class TornadoServices
{
    // Singleton
    private static TornadoServices instance = new TornadoServices();
    public static TornadoServices getInstance()
    {
        return instance;
    }
    private TornadoServices()
    {
    }
    
    // Get WMS servers
    public Hashtable<String, String> getUsingWmsServers()
    {
        // Result hashtable
        Hashtable<String, String> serverList = new Hashtable<String, String>();
        
        // Query
        DataRequest request = DataRequest.createDataRequest( "Services/Charts/GetUsingWmsServers.ashx" );
        // A null stream leaves the table empty.
        InputStream stream = request.createInputStream();
        
        if ( stream != null )
        {
            // Any exception while reading stops the loop silently. The pairs read before it are
            // kept.
            try
            {
                // The reply is an int count, then that many url and description string pairs, read
                // in that order.
                int count = BinaryReader.readInt( stream );
                for ( int i = 0; i < count; i++ )
                {
                    String url = BinaryReader.readString( stream );
                    String description = BinaryReader.readString( stream );
                    
                    // A repeated url replaces the earlier entry, so the last description read for
                    // that url wins.
                    serverList.put( url, description );
                }
            }
            catch ( Exception e ) { }
        }
        
        return serverList;
    }
}
