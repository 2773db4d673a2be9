/*
 * Holds one peer's p2p state: the user name, the socket, an ObjectWriter for sending, a
 * SerialReader, and an option value. close only closes the socket and logs any failure.
 */
import java.io.IOException;
import java.net.Socket;

/**
 * One peer's p2p session: the peer's user name, its socket and the streams over it.
 */
public class ClientSession
{
	private String userName;
	private Socket socket;
	private ObjectWriter writer;
	private SerialReader reader;
	private int option = -1;

	ClientSession(String userName, Socket socket, ObjectWriter writer, SerialReader reader)
	{
		this.userName = userName;
		this.socket = socket;
		this.writer = writer;
		this.reader = reader;
	}

	public String getUserName()
	{
		return userName;
	}

	public Socket getSocket()
	{
		return socket;
	}

	/**
	 * The stream is reset first, so the whole of the object is written again on each call.
	 */
	public void send(Object object) throws IOException
	{
		// Locking on the writer keeps two threads that send at once from interleaving their reset,
		// write and flush.
		synchronized(writer)
		{
			writer.reset();
			writer.writeObject(object);
			writer.flush();
		}
	}

	public void close()
	{
		try
		{
			socket.close();
		}
		catch(Exception ex)
		{
			FileLogger.log("2", "Warning !!! Exception occurred while closing the p2p session of "+userName+" : "+ex);
		}
	}

	/**
	 * Records the option; true when it changed.
	 */
	public boolean applyOption(int type) throws SessionException2
	{
		// option starts at -1, so the first call with any other value reports a change.
		boolean changed = option != type;
		option = type;
		return changed;
	}
}
