/*
 * Keeps the current user's id and permissions in public static fields. InitInstance requests a
 * binary record through DataRequest and, when the record is non-empty, read decodes it field by
 * field into userId and the flags. Every flag starts false, so if nothing is ever read, all rights
 * stay off.
 */
package tornado.security;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class CSecurityContext
{

	public static boolean canPoll = false;
	public static boolean canPollPrg = false;
	public static boolean canPollCustom = false;

	public static boolean canSendSMS = false;
	public static boolean canChColor = false;

	public static boolean canViewMsgLog = false; 
	public static boolean canViewRoutes = false; 
	public static boolean canEditRoutes = false; 
	public static boolean canViewWeather = false; 
	public static boolean canLoadWeatherSettings = false;
	public static boolean canSaveWeatherSettings = false; 

	public static boolean IsSSAS = false;

	public static boolean canSaveArea = false;
	public static boolean canLoadArea = false;
	public static boolean canViewFleetInfo = false;
	public static boolean canPrintChart = false;
	public static boolean canEditZones = false;
	public static boolean canViewZones = false;
	public static boolean canViewUAisData = false;
	public static boolean canDcwCharts = false;
	public static boolean canTrsCharts = false;
	public static boolean canTrsAllCharts = false;
	public static boolean canEditPositions = false;
	public static boolean canCloudEcdis = false;
	public static boolean canSaveUserSettingsToDatabase = false;
	public static boolean canTracking = false;
	public static boolean canViewPiracy = false;

	/**
	 * Stays 0 until a non-empty record has been read.
	 */
	public static int userId;
	public static boolean canFVO = false;
	public static boolean canCDMO = false;
	public static boolean canOWM = false;
	public static boolean canWave = false;

	public static void InitInstance()
	{
		// by default, all rights are disabled, including View Rights
		DataRequest req = DataRequest.createDataRequest("udata/getUserRights.ashx");
		// A zero-size response skips decoding, so every field keeps its current value.
		if (req.getDataSize() != 0)
		{
			InputStream is = req.createInputStream();
			read(is);
		}
	}

	/**
	 * Reads ints in a fixed order that differs from the declaration order above. The stream layout
	 * decides which int sets which flag, so reordering, adding or removing a line shifts every
	 * later flag. Any non-zero int means the right is granted, and 0 means it is denied.
	 */
	private static void read(InputStream is)
	{
		try
		{
			userId = BinaryReader.readInt(is);
			// The string after userId is read only to move past it; its value is discarded.
			BinaryReader.readString(is);
			canPoll = BinaryReader.readInt(is) != 0;
			canSendSMS = BinaryReader.readInt(is) != 0;
			canChColor = BinaryReader.readInt(is) != 0;
			IsSSAS = BinaryReader.readInt(is) != 0;
			canViewMsgLog = BinaryReader.readInt(is) != 0;
			canViewFleetInfo = BinaryReader.readInt(is) != 0;
			canPollPrg = BinaryReader.readInt(is) != 0;
			canPollCustom = BinaryReader.readInt(is) != 0;
			canEditRoutes = BinaryReader.readInt(is) != 0;
			canViewRoutes = BinaryReader.readInt(is) != 0;
			canViewWeather = BinaryReader.readInt(is) != 0;
			canLoadWeatherSettings = BinaryReader.readInt(is) != 0;
			canSaveWeatherSettings = BinaryReader.readInt(is) != 0;
			canLoadArea = BinaryReader.readInt(is) != 0;
			canSaveArea = BinaryReader.readInt(is) != 0;
			canPrintChart = BinaryReader.readInt(is) != 0;
			canViewZones = BinaryReader.readInt(is) != 0;
			canEditZones = BinaryReader.readInt(is) != 0;
			canViewUAisData = BinaryReader.readInt(is) != 0;
			canDcwCharts = BinaryReader.readInt(is) != 0;
			canTrsCharts = BinaryReader.readInt(is) != 0;
			canTrsAllCharts = BinaryReader.readInt(is) != 0;
			canCloudEcdis = BinaryReader.readInt(is) != 0;
			canEditPositions = BinaryReader.readInt(is) != 0;
			canSaveUserSettingsToDatabase = BinaryReader.readInt(is) != 0;
			canTracking = BinaryReader.readInt(is) != 0;
			canFVO = BinaryReader.readInt(is) != 0;
			canOWM = BinaryReader.readInt(is) != 0;
			canWave = BinaryReader.readInt(is) != 0;
			canCDMO = BinaryReader.readInt(is) != 0;
		}
		catch (IOException ex)
		{
			// On a read failure, the fields already assigned keep their new values and the
			// remaining ones keep their old values; the error is only printed.
			System.out.println(ex.toString());
		}
	}

}
