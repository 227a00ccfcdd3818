/*
 * Reads AIS messages from a server byte stream. Each message list starts with a record count, read
 * by BinaryReader.readInt, followed by that many records, and the records are collected into a
 * table keyed by MMSI. Reading of track points is handed to UAisVesselTrackPointSet. Static
 * limits, shared by every reader instance, can cap how many records are read.
 */
package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import tornado.utils.DataRequestor.BinaryReader;

/** 
   Класс для считывания бинарного потока данных с сервера AIS-сообщений
*/
class UAisBinaryStreamReader implements IUAisDataStreamReader
{
	/**
	 * Zero means no cap. Both caps are static and set through the static setters, so a change
	 * applies to all readers.
	 */
	private static int maxPositionMessages = 0;
	private static int maxInfoMessages = 0;

	@Override
    public Hashtable<Integer, UAisPositionMessage> readUAisPositionMessages(InputStream is) throws IOException
    {
        Hashtable<Integer, UAisPositionMessage> newHashtable = new Hashtable<Integer, UAisPositionMessage>();
        try
        {            
            long recNum = BinaryReader.readInt(is);
            // For example, with recNum 500 and a cap of 200, only 200 records are read and the
            // remaining records stay unread in the stream.
            long l = getMaxPositionMessages()==0 ? recNum : Math.min(recNum, getMaxPositionMessages());
            for (long i = 0; i < l; i++)
            {
                UAisPositionMessage message = UAisPositionMessage.ReadFromStream(is);
                // When two records share an MMSI, the later one replaces the earlier, so the table
                // can hold fewer than l entries.
                newHashtable.put(message.getMmsi(), message);
            }
        }
        catch (IOException e)
        {
            System.err.println("Cannot to update UAisPosition messages.");
            e.printStackTrace();
            // On a read failure the method returns null instead of a partial table, and the
            // IOException does not reach the caller, so callers must check for null.
            newHashtable = null;
        }

        return newHashtable;
    }

    ///<summary>
    ///Извлекает из потока UAisInformation сообщения, которые содержат в себе излишек данных, которые связанны с детальным описанием.
    ///</summary>
    ///<param name="istream">Поток с сообщениями UAisInformation</param>
    ///<returns>Хэш из сообщений UAisInformation, закэшированных по ключу mmsi</returns>
    @Override
    public Hashtable<Integer, UAisInformationMessage> readUAisInformationMessages(InputStream is) throws IOException
    {
        Hashtable<Integer, UAisInformationMessage> newHashtable = new Hashtable<Integer, UAisInformationMessage>();
        try
        {
            long recNum = BinaryReader.readInt(is);
            long l = getMaxInfoMessages()==0? recNum : Math.min(recNum, getMaxInfoMessages());
            for (long i=0; i < l; i++)
            {
                UAisInformationMessage message = UAisInformationMessage.ReadFromStream(is);
                newHashtable.put(message.getMmsi(), message);
            }
        }
        catch (IOException e)
        {
            System.err.println("Cannot to download UAisInformation messages.");
            e.printStackTrace();
            newHashtable = null;
        }

        return newHashtable;
    }

	@Override
    public UAisVesselTrackPointSet readUAisVesselTrackPoints(InputStream is) throws IOException
    {
        // There is no catch here, so a read failure propagates to the caller as an IOException.
        return UAisVesselTrackPointSet.ReadFromStream(is);
    }

	public static void setMaxPositionMessages(int maxPositionMessages) {
		UAisBinaryStreamReader.maxPositionMessages = maxPositionMessages;
	}

	public static void setMaxInfoMessages(int maxInfoMessages) {
		UAisBinaryStreamReader.maxInfoMessages = maxInfoMessages;
	}

	public static int getMaxPositionMessages() {
		return maxPositionMessages;
	}

	public static int getMaxInfoMessages() {
		return maxInfoMessages;
	}
}
