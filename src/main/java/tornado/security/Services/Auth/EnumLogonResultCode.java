/*
 * Logon result codes. GetValue maps a server int to the constant with that ordinal, or to null if
 * no constant has it.
 */
package tornado.security.Services.Auth;

public enum EnumLogonResultCode
{
	Ok,
	Failed,
	LoginFailed,
	UnknownCommand,
	ClientFailed,
	MalformedURL,
	InvalidServerPacket,
	ConnectionFailed;
	
	public static EnumLogonResultCode GetValue(int id)
	{
		for(EnumLogonResultCode code: values())
		{
			if(code.ordinal() == id)
				return code;			
		}
		
		return null;
	}
}
