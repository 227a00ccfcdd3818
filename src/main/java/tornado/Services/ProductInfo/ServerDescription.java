/*
 * Fetches a server description through a data request and decodes it into version, product name,
 * company name and service name. getInstance builds a new object each time, and the constructor
 * runs init at once, so every call sends a fresh request. On success read sets isInit. If the
 * reply is empty or an IOException occurs, errorDescription takes the message and isInit stays
 * false.
 */
package tornado.Services.ProductInfo;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;
import tornado.utils.DataRequestor.DataRequest;
import tornado.utils.EnumUtils;

public class ServerDescription {

	private static ServerDescription instance;

	private String version;
	private String productName;
	private String companyName;
	private ServiceName serviceName;

	private boolean isInit;

	private String errorDescription;

	private ServerDescription() {
		isInit = false;
		init();
	}

	public static ServerDescription getInstance() {
		// The stored instance is replaced on every call, so nothing is cached between calls.
		instance = new ServerDescription();
		return instance;
	}

	public boolean isInit() {
		return isInit;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getVersion() {
		return version;
	}

	public String getProductName() {
		return productName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public ServiceName getServiceName() {
		return serviceName;
	}

	private void init() {
		DataRequest req = DataRequest
				.createDataRequest("Services/Auth/GetServerDescription.ashx");
		// A zero data size is treated as a failed request, so the request's last error message is
		// kept instead of parsing anything.
		if (req.getDataSize() != 0) {
			try {
				read(req.createInputStream());
			} catch (IOException e) {
				e.printStackTrace();
				errorDescription = e.getMessage();
			}
		} else {
			errorDescription = req.getLastErrorMessage();
		}
	}

	private void read(InputStream is) throws IOException {
		version = BinaryReader.readString(is);
		productName = BinaryReader.readString(is);
		companyName = BinaryReader.readString(is);
		serviceName = EnumUtils
				.valueOfIgnoreCase(ServiceName.class, BinaryReader.readString(is));

		// This is set only after all four strings are read, so a read that throws part-way leaves
		// isInit false.
		isInit = true;
	}

}
