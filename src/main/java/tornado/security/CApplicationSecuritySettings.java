/*
 * Holds the user name, password and application URL used to sign in, plus a flag for whether
 * credentials may be saved. The no-argument constructor fills the first three from the getDefault
 * methods, which are public and not final, so a subclass can override them.
 */
package tornado.security;

public class CApplicationSecuritySettings
{
	public CApplicationSecuritySettings()
	{
		setUser(getDefaultUser());
		setPassword(getDefaultPassword());
		setApplicationUrl(getDefaultApplicationUrl());
	}
	
	public CApplicationSecuritySettings(String user, String password, String applicationUrl)
	{
		setUser(user);
		setPassword(password);
		setApplicationUrl(applicationUrl);
	}
	
	public String getUser()
	{
		return user;
	}
	
	public void setUser(String user)
	{
		this.user = user;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getApplicationUrl()
	{
		return applicationUrl;
	}
	
	public void setApplicationUrl(String applicationUrl) 
	{
		// Ensures the stored URL ends with a slash: a value ending in app becomes app/, and one
		// that already ends in / is kept unchanged. A null argument throws NullPointerException,
		// so both constructors need a non-null URL.
		this.applicationUrl = !applicationUrl.endsWith("/") ? applicationUrl + "/" : applicationUrl;
	}
	
	public boolean getCredentialsSaveAllowed()
	{
		return credentialsSaveAllowed;
	}
	
	public void setCredentialsSaveAllowed(boolean credentialsSaveAllowed)
	{
		this.credentialsSaveAllowed = credentialsSaveAllowed;
	}
	
	
	public String getDefaultUser()
	{
		return "Guest";
	}
	
	public String getDefaultPassword()
	{
		return "Guest";
	}
	
	public String getDefaultApplicationUrl()
	{
		return "https://www.app-portal.example/app/";
	}
	
	public boolean getDefaultCredentialsSaveAllowed()
	{
		return false;
	}

	private String user;
	private String password;
	private String applicationUrl;
	private boolean credentialsSaveAllowed = false;
}
