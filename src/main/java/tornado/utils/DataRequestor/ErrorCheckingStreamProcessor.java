package tornado.utils.DataRequestor;

import java.io.InputStream;

/**
 * Convenience class that checks for error on server side and either throws StreamProcessorException,
 * or delegates processing to a specific implementation of IStreamProcessor 
 */
public abstract class ErrorCheckingStreamProcessor<TResult> implements IStreamProcessor<TResult> {
	@Override
	public TResult process(InputStream aStream) throws Exception {
		int messageStatus = BinaryReader.readInt(aStream);
		if (messageStatus != 0) {
			String message = BinaryReader.readString(aStream);
			throw new StreamProcessorException(message);
		}
		return doProcess(aStream);
	}
	
	protected abstract TResult doProcess(InputStream aStream) throws Exception;
}
