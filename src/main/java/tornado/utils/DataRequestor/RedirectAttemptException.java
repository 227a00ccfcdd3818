/*
 * Unchecked exception type with no message or extra fields.
 */
package tornado.utils.DataRequestor;

public class RedirectAttemptException extends RuntimeException
{
}
