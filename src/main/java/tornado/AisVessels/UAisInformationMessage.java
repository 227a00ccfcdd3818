/*
 * Holds the identity, dimensions and voyage details of one AIS vessel, decoded from a binary
 * stream and exposed through plain getters and setters. ReadFromStream is the entry point: it
 * reads three mandatory ints, then tests the flag word to decide which optional fields follow,
 * calling BinaryReader once per present field. The bit constants here carry the same values as the
 * UAisInformationMessageDescFlags enum. Fields whose bit is clear are never read and keep their
 * Java defaults.
 */
package tornado.AisVessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

/** 
  Класс хранения информации в виде сообщения, которое представляется для AIS-судна,
  Включает данные по аналоговому формату АИС, принятые сервером от другой АИС-станции.
  
*/
public class UAisInformationMessage
{	
	/**
	 * Bit 0 of descFlags; each following constant doubles the previous one, so every optional
	 * field owns one distinct bit and flags combine with bitwise OR, e.g. IsCallSignPresent |
	 * IsNamePresent = 257.
	 */
	public static final int IsCallSignPresent = 1;
	
	public static final int IsDestinationPresent = 2;
	
	public static final int IsDtePresent = 4;
	
	public static final int IsFromHeadPresent = 8;
	
	public static final int IsFromLeftBoardPresent = 16;
	
	public static final int IsImoPresent = 32;
	
	public static final int IsLengthPresent = 64;
	
	public static final int IsWidthPresent = 128;
	
	public static final int IsNamePresent = 256;
	
	public static final int IsPosDevTypePresent = 512;
	
	public static final int IsPresentDraughtPresent = 1024;
	
	public static final int IsShipTypePresent = 2048;
	
	/**
	 * Highest bit tested; higher bits such as 8192 are checked by nothing in ReadFromStream and so
	 * consume no bytes from the stream.
	 */
	public static final int IsTimeArrivalPresent = 4096;
	
	/**
	 * mmsi, aisVersion and descFlags are read unconditionally, in this order, as the fixed header
	 * of every message.
	 */
	private int mmsi;
	private int aisVersion;
	private int descFlags;
	/**
	 * Optional fields keep null, 0, false or 0.0 when their bit is clear, so an absent value looks
	 * like a real zero unless descFlags is checked.
	 */
	private String callSign;
	private String destination;
	private boolean dte;
	private int fromHead;
	private int fromLeftBoard;
	private int imo;
	private int length;
	private int width;
	private String name;
	private int posDevType;
	private double presentDraught;
	private int shipType;
	private int timeArrival;	
	
	/**
	 * Parses one message from the current stream position and stops just past its last present
	 * field. Any IOException from BinaryReader propagates, and the partly filled object is dropped
	 * because it is returned only at the end.
	 */
	public static UAisInformationMessage ReadFromStream(InputStream is) throws IOException 
    {
		UAisInformationMessage message = new UAisInformationMessage();		
		
        message.mmsi = BinaryReader.readInt(is);
        message.aisVersion = BinaryReader.readInt(is);
        // Flags must be read before any optional field because every later branch depends on them.
        message.descFlags = BinaryReader.readInt(is);
        
        // Optional fields are read in ascending bit order, which must match the writer's layout
        // exactly; moving one branch shifts every later read onto the wrong bytes. Example:
        // descFlags 257 reads a string for callSign, skips bits 1 to 7, then reads a string for
        // name.
        if ((message.getDescFlags() & IsCallSignPresent)!=0) 
			message.callSign = BinaryReader.readString(is);
        
        if ((message.getDescFlags() & IsDestinationPresent)!=0) 
        	message.destination = BinaryReader.readString(is);
        
        if ((message.getDescFlags() & IsDtePresent)!=0) 
        	message.dte = BinaryReader.readBool(is);
        
        if ((message.getDescFlags() & IsFromHeadPresent)!=0) 
        	message.fromHead = BinaryReader.readInt(is);
        
        if ((message.getDescFlags() & IsFromLeftBoardPresent)!=0) 
        	message.fromLeftBoard = BinaryReader.readInt(is);
        
        if ((message.getDescFlags() & IsImoPresent)!=0) 
        	message.imo = BinaryReader.readInt(is);
        
        if ((message.getDescFlags() & IsLengthPresent)!=0) 
        	message.length = BinaryReader.readInt(is);
        
        if ((message.getDescFlags() & IsWidthPresent)!=0) 
        	message.width = BinaryReader.readInt(is);
        
        if ((message.getDescFlags() & IsNamePresent)!=0) 
        	message.name = BinaryReader.readString(is);
        
        if ((message.getDescFlags() & IsPosDevTypePresent)!=0) 
        	message.posDevType = BinaryReader.readInt(is);
        
        // Draught is the only value read with readDouble; the other numeric fields use readInt.
        if ((message.getDescFlags() & IsPresentDraughtPresent)!=0) 
        	message.presentDraught = BinaryReader.readDouble(is);
        
        if ((message.getDescFlags() & IsShipTypePresent)!=0) 
        	message.shipType = BinaryReader.readInt(is);
        
        if ((message.getDescFlags() & IsTimeArrivalPresent)!=0) 
        	message.timeArrival = BinaryReader.readInt(is);
        
        return message;
    }

        public int getMmsi()
        {
                return mmsi;
        }

        /** 
         Версия спецификации ITU
        */
        public int getAisVersion()
        {
                return aisVersion;

        }
        /** 
         Флаги присутствия полей детального описания, по одному биту на поле.
         Значения этих битов:
         0 _ присутствие позывного,
         1 _ присутствие пункта назначения,
         2 _ присутствие признака DTE,
         3 _ присутствие расстояния от носовой части на борту,
         4 _ присутствие расстояния от левой стороны борта,
         5 _ присутствие номера IMO корабля,
         6 _ наличие длины,
         7 _ наличие ширины,
         8 _ присутствие имени судна,
         9 _ присутствие типа устройства,
         10 _ наличие осадки,
         11 _ наличие типа судна,
         12 _ расчетное время прибытия.
        */
        public int getDescFlags()
        {
                // Reflects only what was read or last passed to setDescFlags; no other setter
                // changes it.
                return descFlags;
        }
        
        /** 
         Позывной (до 7 букв в основном)
        */
        public String getCallSign()
        {
                return callSign;
        }

        /** 
         Направление (до 20 букв, если не оговорено специально)
        */
        public String getDestination()
        {
                return destination;
        }

        /** 
         Признак оконечного режима данных
        */
        public boolean isDte()
        {
                return dte;
        }

        /** 
         Расстояние от носовой части на борту (в метрах)
        */
        public int getFromHead()
        {
                return fromHead;
        }

        /** 
         Расстояние от левой стороны борта (в метрах)
        */
        public int getFromLeftBoard()
        {
                return fromLeftBoard;
        }
        /** 
         Имо-идентификатор
        */
        public int getImo()
        {
                return imo;
        }
        
        /** 
         Длина (в метрах)
        */
        public int getLength()
        {
                return length;
        }
        
        /** 
         Ширина (в метрах)
        */
        public int getWidth()
        {
                return width;
        }

        /** 
         Имя (до 20 букв)
        */
        public String getName()
        {
                return name;
        }

        /** 
         Код типа устройства позиционирования
        */
        public int getPosDevType()
        {
                return posDevType;
        }

        /** 
         Осадка (в метрах)
        */
        public double getPresentDraught()
        {
                return presentDraught;

        }
        /** 
         Значение типа корабля (десятеричное - 0..99)
        */
        public int getShipType()
        {
                return shipType;

        }

        /** 
         Расчетное время прибытия в формате DDTTNN (день, часы, минуты)
        */
        public int getTimeArrival()
        {
                // Example of the documented layout: 151230 means day 15 at 12:30, recovered as v /
                // 10000, (v / 100) % 100 and v % 100.
                return timeArrival;
        }

        /**
         * Setters assign their field only and leave descFlags unchanged, so a message built by
         * hand needs setDescFlags with the matching bits for its values to count as present.
         */
        public void setMmsi(int mmsi)
        {
                this.mmsi = mmsi;
        }

        public void setAisVersion(int aisVersion)
        {
                this.aisVersion = aisVersion;
        }

        public void setDescFlags(int descFlags)
        {
                this.descFlags = descFlags;
        }

        public void setCallSign(String callSign)
        {
                this.callSign = callSign;
        }

        public void setDestination(String destination)
        {
                this.destination = destination;
        }

        public void setDte(boolean dte)
        {
                this.dte = dte;
        }

        public void setFromHead(int fromHead)
        {
                this.fromHead = fromHead;
        }

        public void setFromLeftBoard(int fromLeftBoard)
        {
                this.fromLeftBoard = fromLeftBoard;
        }

        public void setImo(int imo)
        {
                this.imo = imo;
        }

        public void setLength(int length)
        {
                this.length = length;
        }

        public void setWidth(int width)
        {
                this.width = width;
        }

        public void setName(String name)
        {
                this.name = name;
        }

        public void setPosDevType(int posDevType)
        {
                this.posDevType = posDevType;
        }

        public void setPresentDraught(double presentDraught)
        {
                this.presentDraught = presentDraught;
        }

        public void setShipType(int shipType)
        {
                this.shipType = shipType;
        }

        /**
         * Stores the value as given, with no check on day, hour or minute ranges.
         */
        public void setTimeArrival(int timeArrival)
        {
                this.timeArrival = timeArrival;
        }   
}
