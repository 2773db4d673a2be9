/*
 * Static holder of the single main-server socket. connect opens it using the system properties,
 * the streams are taken from it, and disconnect closes it and clears both fields. getInputStream
 * and getOutputStream need connect to have run first, because the socket is null before that.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The connection to the main server. The host and port come from the system properties
 * "mainserver.host" and "mainserver.port", by default this machine and port 5795.
 */
public class ConnectionManager
{
	private static Socket socket = null;
	private static boolean active = false;

	/**
	 * Opens a socket only if none is open; isActive then tells whether one was open already.
	 */
	static void connect() throws IOException
	{
		// active is recomputed on every call, so it is false after a fresh open and true after a
		// repeat call.
		active = socket != null && !socket.isClosed();
		if(!active)
		{
			socket = new Socket(System.getProperty("mainserver.host", "localhost"), Integer.getInteger("mainserver.port", 5795).intValue());
			FileLogger.log("1", "Connected to the main server at "+socket.getRemoteSocketAddress());
		}
	}

	static void disconnect()
	{
		try
		{
			// The socket is cleared even when close fails, so the next connect opens a new one.
			if(socket != null) socket.close();
		}
		catch(IOException ex)
		{
			FileLogger.log("2", "Warning !!! IOException occurred while closing the main server connection : "+ex);
		}
		socket = null;
		active = false;
	}

	static boolean isActive()
	{
		return active;
	}

	static Socket getSocket()
	{
		return socket;
	}

	static InputStream getInputStream() throws IOException
	{
		return socket.getInputStream();
	}

	static OutputStream getOutputStream() throws IOException
	{
		return socket.getOutputStream();
	}
}
