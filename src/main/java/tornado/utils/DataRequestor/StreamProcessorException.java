/*
 * Checked exception that carries only a message.
 */
package tornado.utils.DataRequestor;

public class StreamProcessorException extends Exception
{
    public StreamProcessorException(String message)
    {
        super(message);
    }
}
