/*
 * Loads the user's tracking alert settings from the server when constructed, holds them for
 * editing through the getters and setters, and sends them back with saveSettings. The load order
 * and the save query carry the same five values. The delay limit is divided by 60 when loaded and
 * multiplied by 60 when saved.
 */
package tornado.Vessels;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;

public class TrackingAlertSettings
{
	private static volatile TrackingAlertSettings instance;

	/**
	 * These defaults remain when the load returns no data; eMails then stays null.
	 */
	private int dprLackScheduleType = 0;
	private int day = 0;
	private int time = 0;
	/**
	 * Holds the server value divided by 60.
	 */
	private int dprDelayLimit = 48;
	private String eMails;

    public TrackingAlertSettings(){
        init();
    }


    private void init()
	{
		loadSettings();
	}


	/**
	 * Sends every field as query parameters; the delay limit is sent as dprDelayLimit*60, so a
	 * value of 48 goes out as 2880.
	 */
	public void saveSettings()
	{
		DataRequest.createDataRequest(String.format("udata/UserTrackingAlertSettings.ashx?Command=Save&LackDprReportScheduleType=%d&LackDprReportMinutes=%d&LackDprReportWeekDay=%d&LackDprReportDelayLimit=%d&LackDprReportEmails=%s",getDprLackScheduleType(),getMinutes(),getDay(),getDprDelayLimit()*60,geteMails()));

	}
	
	private void loadSettings()
	{
		DataRequest req = DataRequest.createDataRequest("udata/UserTrackingAlertSettings.ashx?Command=Load");
		// A zero-size response leaves all defaults in place.
		if (req.getDataSize() != 0)
		{
			InputStream inp;
			try
			{
				inp = req.createInputStream();
				// The read order must match the server's layout: schedule type, minutes, weekday,
				// delay limit, emails.
				dprLackScheduleType = BinaryReader.readInt(inp);
				time = BinaryReader.readInt(inp);
				day = BinaryReader.readInt(inp);
				// Integer division truncates: 2880 loads as 48, but 90 loads as 1 and is saved
				// back as 60.
				dprDelayLimit = BinaryReader.readInt(inp)/60;
				eMails = BinaryReader.readString(inp);
			}
			catch (IOException e)
			{
				// The error is only printed; fields read before the failure keep their new values,
				// and the rest keep their defaults.
				e.printStackTrace();
			}


		}

	}

	public int getDprLackScheduleType()
	{
		return dprLackScheduleType;
	}

	public void setDprLackScheduleType(int dprLackScheduleType)
	{
		this.dprLackScheduleType = dprLackScheduleType;
	}

	public int getDay()
	{
		return day;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	/**
	 * Returns the field time, which load fills from the second int and save sends as
	 * LackDprReportMinutes.
	 */
	public int getMinutes()
	{
		return time;
	}

	public void setMinutes(int time)
	{
		this.time = time;
	}

	public int getDprDelayLimit()
	{
		return dprDelayLimit;
	}

	public void setDprDelayLimit(int dprDelayLimit)
	{
		this.dprDelayLimit = dprDelayLimit;
	}

	public String geteMails()
	{
		return eMails;
	}

	public void seteMails(String eMails)
	{
		this.eMails = eMails;
	}
}
