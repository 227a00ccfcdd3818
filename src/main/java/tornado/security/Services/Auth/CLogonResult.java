/*
 * Pairs a logon result code with an optional error message; the one-argument constructor leaves
 * the message null.
 */
package tornado.security.Services.Auth;

public class CLogonResult
{
	public CLogonResult(EnumLogonResultCode result)
	{
		this(result, null);
	}

	public CLogonResult(EnumLogonResultCode result, String lastErrorMessage)
	{
		this.result = result;
		this.lastErrorMessage = lastErrorMessage;
	}	

	public EnumLogonResultCode getCode()
	{
		return this.result;
	}
	
	public String getLastErrorMessage()
	{
		return lastErrorMessage;
	}
	
	private final EnumLogonResultCode result;
	private String lastErrorMessage;
}
