/*
 * Builds a "send file" RequestMessage at the MessageFactory version. The owner also serves as the
 * sender, and the file details go in as parameters.
 */
import java.io.File;

/**
 * Builds the requests of file transfers.
 */
public class TransferRequestFactory
{
	public static RequestMessage createSendFileRequest(String owner, String ownerNumber, String recipient, String filePath,
		long length, String description, long handshakeCode)
	{
		RequestMessage request = new RequestMessage(MessageFactory.VERSION);
		request.setOwner(owner);
		request.setSender(owner);
		request.setRecipient(recipient);
		request.setRequest("send file");
		request.putParameter("owner number", ownerNumber);
		// The name is the last element of the path; the full path is sent as well.
		request.putParameter("file name", new File(filePath).getName());
		request.putParameter("file path", filePath);
		// Numbers are boxed as Long for the parameter map.
		request.putParameter("file length", new Long(length));
		request.putParameter("description", description);
		request.putParameter("handshake code", new Long(handshakeCode));
		return request;
	}
}
