/*
 * Turns a whole input stream into a typed result, and may throw any exception while doing so.
 */
package tornado.utils.DataRequestor;

import java.io.InputStream;

public interface IStreamProcessor<TResult>
{
    TResult process(InputStream stream) throws Exception;
}
