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
		for(Object obj: values())
		{
			EnumLogonResultCode code = (EnumLogonResultCode)obj;
			if(code.ordinal() == id)
				return code;			
		}
		
		return null;
	}
}
