/*
 * Wraps the server's logon endpoints as static calls over DataRequest with paths relative to the
 * base URL that logon records in SessionInfo. Each call sends one request and decodes a leading
 * int or string from the binary reply. Result ints become EnumLogonResultCode values by ordinal,
 * except in doCheck, which returns the raw int.
 */
package tornado.security.Services.Auth;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.DataRequestor.RequestParameters;
import tornado.utils.DataRequestor.SessionInfo;

public class AuthServices 
{
	/**
	 * A url that fails to parse returns MalformedURL before any request. A negative getReturnData
	 * becomes ConnectionFailed with the request's error text. Otherwise the reply's first int
	 * decides the result, and read errors map to InvalidServerPacket while any other exception
	 * maps to ClientFailed.
	 */
	public static synchronized CLogonResult logon(String url, String user, String password)
	{
		CLogonResult result;
		
		try
		{
			SessionInfo.setBaseUrl(new URL(url));
		}
		catch (MalformedURLException e)
		{
			return new CLogonResult(EnumLogonResultCode.MalformedURL);
		}
		
		DataRequest request = DataRequest.createDataRequest(String.format("logonff/ApplicationLogin.ashx?RequestName=%s", LoginCommand.Login), credentials(user, password));
		if (request.getReturnData() < 0) 
		{
			System.err.printf("User session has not been created:%s%n", request.getLastErrorMessage());
			result = new CLogonResult(EnumLogonResultCode.ConnectionFailed, request.getLastErrorMessage());
		}
		else 
		{
			try
			{
				InputStream stream = request.createInputStream();
				// For example, a reply starting with the int 2 maps to LoginFailed, the third
				// constant, and an int outside 0 to 7 gives null.
				EnumLogonResultCode code = EnumLogonResultCode.GetValue(BinaryReader.readInt(stream));

				if (code != EnumLogonResultCode.Ok)
				{
					result = new CLogonResult(code);
				}
				else 
				{
					System.out.println("User session has been created.");
					result = new CLogonResult(EnumLogonResultCode.Ok);
				}
			}
			catch (IOException ioEx)
			{
				ioEx.printStackTrace();
				result = new CLogonResult(EnumLogonResultCode.InvalidServerPacket);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				result = new CLogonResult(EnumLogonResultCode.ClientFailed);
			}
		}

		return result;
	}


	/**
	 * Needs no credentials and returns only a code: Failed when the request returns negative or
	 * the reply cannot be read, otherwise the decoded code.
	 */
	public static synchronized EnumLogonResultCode updateLogin()
	{
		EnumLogonResultCode code;
		System.out.println("User session is checking/updating ...");

		DataRequest request = DataRequest.createDataRequest(String.format("logonff/ApplicationLogin.ashx?RequestName=%s", LoginCommand.UpdateLogin));
		if (request.getReturnData() < 0) 
		{
			System.out.println("User session has not been checked.");
			code = EnumLogonResultCode.Failed;
		}
		else
		{
			InputStream stream = request.createInputStream();
			
			try
			{
				code = EnumLogonResultCode.GetValue(BinaryReader.readInt(stream));

				if (code != EnumLogonResultCode.Ok)
				{
					System.out.println(String.format("User session has not been checked. Code:%s", code.toString()));
				}
				else 
				{
					// A reply of exactly four bytes holds only the result int. A longer reply that
					// starts with Ok is logged as an update.
					if (request.getDataSize() == 4)  
					{
						System.out.println("User session has been checked.");
					}
					else 
					{
						System.out.println("User session has been checked and updated.");
						code = EnumLogonResultCode.Ok;
					}
				}					
			}
			catch(Exception ex)
			{				
				ex.printStackTrace();
				code = EnumLogonResultCode.Failed;
			}
		}
		
		return code;
	}
	
	
	/**
	 * Returns false only when uid or pwd is null. With an empty uid or pwd no request is sent, yet
	 * the result is still true.
	 */
	public static boolean directLogin(String uid, String pwd) 
	{
		boolean status = true;
		if (uid == null || pwd == null)
		{
			status = false;
		}
		else 
		{
			if (uid.length() != 0 && pwd.length() != 0) 
			{
				DataRequest.createDataRequest("logonff/login.ashx?direct=1", credentials(uid, pwd));
			}
		}

		return status;
	}

	/**
	 * A result of -1 means the reply was empty or could not be read. CSessionThread treats any
	 * value other than 0 as a failed check.
	 */
	public static int doCheck() 
	{
		System.out.println("User session is checking...");
		int status = -1;
		
		DataRequest req = DataRequest.createDataRequest("logonff/docheck.ashx");
		if (req.getDataSize() != 0)
		{
			try
			{
				InputStream stream = req.createInputStream();
				status = BinaryReader.readInt(stream);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		System.out.println("User session has been checked with the result code: " + status);
		return status;
	}

	/**
	 * Fetches an access key string from the server and builds a UseKey link with the resource URI
	 * encoded into goto. For example, a/b c becomes a%2Fb+c. baseUrl is joined to the path with
	 * nothing between them, and read errors propagate as IOException.
	 */
	public static String buildResourceUri(String baseUrl, String resourceUri) throws IOException
	{				
		DataRequest req = DataRequest.createDataRequest("Services/Auth/FastLogin.ashx?Command=GetKey");
		InputStream stream = req.createInputStream();
		String accessKey = BinaryReader.readString(stream);
		
		String encodedResourceUri = URLEncoder.encode(resourceUri, "UTF-8");
		return String.format("%sServices/Auth/FastLogin.ashx?Command=UseKey&key=%s&goto=%s", baseUrl, accessKey, encodedResourceUri);
	}

	/** The user name and password as form fields of a POST body, so that no URL carries them. */
	private static RequestParameters credentials(String user, String password)
	{
		RequestParameters parameters = new RequestParameters();
		// Encoding each value keeps an & or = inside a password from splitting the form fields. A
		// null value is formatted as the text null.
		parameters.setFormData(String.format("UID=%s&PWD=%s", encodeParameter(user), encodeParameter(password)));
		return parameters;
	}

	/**
	 * Every JVM must support UTF-8, so the catch rethrows unchecked rather than making callers
	 * handle the exception.
	 */
	private static String encodeParameter(String value)
	{
		if (value == null)
			return null;

		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
