/*
 * Stands in for the main server on an ephemeral loopback port. The constructor points the
 * mainserver.host and mainserver.port properties at that port, drops any existing connection, and
 * starts a thread that accepts one connection and opens both object streams. open makes the
 * program connect and joins that thread, after which socket, out and in are ready for the tests.
 * acceptsAgain looks for a second connection, and close tears everything down.
 */
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A main server for tests: the program's setting points at it, and it takes the first connection
 * as the main server does, writing its stream header first.
 */
class TestServer implements Runnable
{
	private ServerSocket serverSocket;
	private Thread acceptor;
	Socket socket;
	ObjectOutputStream out;
	ObjectInputStream in;

	TestServer() throws Exception
	{
		serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// Each accept waits at most five seconds, so the acceptor thread fails instead of blocking
		// forever if the program never connects.
		serverSocket.setSoTimeout(5000);
		System.setProperty("mainserver.host", "127.0.0.1");
		System.setProperty("mainserver.port", ""+serverSocket.getLocalPort());
		ConnectionManager.disconnect();
		acceptor = new Thread(this);
		acceptor.start();
	}

	public void run()
	{
		try
		{
			socket = serverSocket.accept();
			socket.setSoTimeout(5000);
			out = new ObjectOutputStream(socket.getOutputStream());
			// Flushing the header before creating the input stream avoids a deadlock, since an
			// ObjectInputStream constructor blocks until the other side's header arrives.
			out.flush();
			in = new ObjectInputStream(socket.getInputStream());
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Connects the program through MessageRouter and waits for this end.
	 */
	TestServer open() throws Exception
	{
		MessageRouter.openConnection();
		// join gives up after five seconds; if accept failed, socket, out and in are left null.
		acceptor.join(5000);
		return this;
	}

	/**
	 * True when the program has made a second connection.
	 */
	boolean acceptsAgain() throws Exception
	{
		// The 300 ms timeout makes a missing second connection answer false quickly, and it stays
		// set for any later accept.
		serverSocket.setSoTimeout(300);
		try
		{
			serverSocket.accept().close();
			return true;
		}
		catch(java.net.SocketTimeoutException ex)
		{
			return false;
		}
	}

	void close() throws Exception
	{
		ConnectionManager.disconnect();
		serverSocket.close();
		if(socket != null) socket.close();
	}
}
