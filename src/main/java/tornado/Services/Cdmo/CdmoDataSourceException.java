/*
 * Checked exception that carries only a message, with no cause.
 */
package tornado.Services.Cdmo;

@SuppressWarnings("serial")
public class CdmoDataSourceException extends Exception
{
    public CdmoDataSourceException( String message )
    {
        super( message );
    }
}
