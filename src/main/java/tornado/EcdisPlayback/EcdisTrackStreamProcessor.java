/*
 * Decodes the binary track reply into a list of TrackPointEx. The reply is an int point count,
 * then that many records. Each record is read field by field in a fixed order and turned into a
 * time and position. The class holds no state, which lets EcdisDataSource share one instance
 * across requests.
 */
package tornado.EcdisPlayback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tornado.Vessels.TrackPointEx;
import tornado.charts.math.GPOINT;
import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.IStreamProcessor;
import tornado.utils.datetime.DateUtils;

/**
 * Processes track from ECDIS player
 */
public class EcdisTrackStreamProcessor implements
        IStreamProcessor<List<TrackPointEx>>
{
    // Constructor
    public EcdisTrackStreamProcessor()
    {
    }
    
    /**
     * Read errors are not caught here and propagate to the request machinery. The count also
     * presizes the list, so a negative count makes the ArrayList constructor throw.
     */
    @Override
    public List<TrackPointEx> process( InputStream stream ) throws Exception
    {
        // Get points count
        int count = BinaryReader.readInt( stream );
        
        // Create collection
        List<TrackPointEx> list = new ArrayList<TrackPointEx>( count );

        // Add points
        for ( int i = 0; i < count; i++ )
            list.add( readPoint( stream ) );
        
        // Return
        return list;
    }
    
    private TrackPointEx readPoint( InputStream stream ) throws IOException
    {
        // Read data
        int unixSeconds = BinaryReader.readInt( stream );
        // The field order must match the server exactly: time, then two ints for position, then
        // speed and direction as doubles. Reading any field out of order shifts every later
        // record.
        int lat100sec = BinaryReader.readInt( stream );
        int lon100sec = BinaryReader.readInt( stream );
        double speed = BinaryReader.readDouble( stream );
        double direction = BinaryReader.readDouble( stream );

        // Convert data
        Calendar time = DateUtils.calendarFromUnixSeconds( unixSeconds );
        // The two integers go into GPOINT unchanged. No scaling is done in this class.
        GPOINT position = new GPOINT( lat100sec, lon100sec );

        // Create track point
        return new TrackPointEx( position, time, speed, direction );
    }
}
