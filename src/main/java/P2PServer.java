import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This is a server which listens on a specified port for any client p2p connections.
 * On detecting a client request, it spawns a new thread to handle the client.
 */
public class P2PServer extends RateLimiter implements Runnable, CommandListener
{
	//Port for listening for client requests.
	private ServerSocket     serverSocket;
	/**
	 * Reused for every accepted connection and touched only by the server thread.
	 */
	private Socket			 clientSocket;

	private static boolean   stopped = true;
	/**
	 * A new stream is built for each turned-away client. It is used only from the server thread.
	 */
	private ObjectWriter     objectStream;
	private Thread           serverThread;


	/**
	 * The constructor.
	 * @throws BindException if <code>ServerSocket</code> creation fails due to the port already being used or
	 * due to some other I/O error.
	 * @throws SecurityException if some <code>SecurityManager</code> has denied the creation of the server socket.
	 */
	P2PServer() throws BindException, SecurityException
	{
		super(60000L, 2);

		//Bind the server to its port.
		startServer();
	}// End of the constructor.


	/**
	 * Closes the server socket.
	 */
	private void closeServerSocket()
	{
		try
		{
			if(serverSocket != null)
				serverSocket.close();
		}
		catch(Exception ex)
		{
			FileLogger.logWithException("3", "Exception occurred while closing the server socket of '"+getClass().getName()+"' : ", ex);
		}
	}// End of closeServerSocket method.


	/**
	 * Closes a socket.
	 * @param socket the socket to close.
	 */
	private void closeSocket(Socket socket)
	{
		try
		{
			if(socket != null)
				socket.close();
		}
		catch(Exception ex)
		{
			FileLogger.logWithException("3", "Exception occurred while closing the socket connection inside "+getClass().getName()+" class : ", ex);
		}
	}// end of closeSocket.


	/**
	 * Sets the state of the server as stopped.
	 */
	public static void setStopped()
	{
		// This only sets the flag. A thread blocked in accept keeps waiting until the next
		// connection or until shutdown closes the socket.
		stopped = true;
	}// End of the setStopped method.


	/**
	 * Indicates that the server is active.
	 * @return true if active, false if dead.
	 */
	public static boolean isRunning()
	{
		return !stopped;
	}// end of the isRunning method.


	/**
	 * Indicates if the server has been stopped.
	 * @return true if stopped, false if running.
	 */
	public static boolean isStopped()
	{
		return stopped;
	}// end of the isStopped method.


	/**
	 * Starts the server again.
	 * @throws BindException the same <code>Exception</code> must be thrown from <code>startServer</code> method of the object.
	 * @throws SecurityException the same <code>Exception</code> must be thrown from <code>startServer</code> method of the object.
	 */
	public void restart() throws BindException, SecurityException
	{
		startServer();
	}// End of the restart method.


	/**
	 * Accepts client connections until the server is stopped.
	 */
	public void run()
	{
		//Indicates whether <code>ThreadDeath</code> has been triggered.
		boolean threadDeath = false;

		while(!stopped)
		{
			try
			{
				//Listen for client connections.
				clientSocket = serverSocket.accept();

				//Filter connections as they are received to exclude denial of service attempts.
				if(allow(clientSocket.getInetAddress().getHostAddress()))
				{
					//If client connection passes the security screen for dos attempts handle it.
					FileLogger.log("1", "New p2p connection accepted.");

					if(ClientConnectionManager.hasCapacity())
					{
						//Start a new authentication thread for the client.
						new ConnectionAuthenticator(clientSocket).start();
					}
					else
					{
						// The socket is closed after this block whether or not the message could
						// be sent.
						try
						{
							//Build the object stream.
							objectStream = new ObjectWriter(clientSocket.getOutputStream());

							sendObject(MessageFactory.createMessage(ClientSession2.getOwner(),
																	ClientSession2.getOwnerNumber(),
																	"<UNKNOWN>",
																	"Max users already connected. Please try later",
																	"<INSIGNIFICANT>"
																	));
						}
						catch(SessionException2 se)
						{
							//Session data is unavailable, stop the server.
							stopped = true;
						}
						catch(Exception ex)
						{
							FileLogger.logWithException("3", "Exception occurred while intimating client that maximum allowed p2p connections are already active : ", ex);
						}

						//Close the socket.
						closeSocket(clientSocket);
					}
				}
				else
				{
					closeSocket(clientSocket);
					FileLogger.log("1", "DOS filter filtered the connection");
				}
			}
			catch(IOException ex)
			{
				//Accept failures are not logged.
			}
			catch(ThreadDeath death)
			{
				// ThreadDeath is noted so that shutdown still runs. It is thrown again after the
				// loop so that the thread terminates as Thread.stop expects.
				stopped = true;
				threadDeath = true;
			}
			catch(Exception ex)
			{
				//Stop the server.
				stopped = true;
				FileLogger.logWithException("3", "Exception inside run method of "+getClass().getName()+" class : ", ex);
			}
		}//end of while loop.

		//Close the server socket.
		shutdown();

		//Re-throw exception.
		if(threadDeath)
			throw new ThreadDeath();

	}// end of run method.


	/**
	 * Shuts down the server.
	 */
	public synchronized void shutdown()
	{
		// The flag is set before the socket is closed. The blocked accept then throws an
		// IOException, and the loop sees the flag and exits.
		stopped = true;
		closeServerSocket();
		FileLogger.log("1", "P2P server has been shutdown");
	}// end of the shutdown method.


	/**
	 * Starts the thread of the object.
	 */
	public void startThread()
	{
		if(serverThread != null)
			serverThread.start();
	}// End of startThread method.


	/**
	 * Starts (binds) the server to the specified port.
	 * @throws BindException if <code>ServerSocket</code> creation fails due to the port already being used or
	 * due to some other I/O error.
	 * @throws SecurityException if some <code>SecurityManager</code> has denied the creation of the server socket.
	 */
	private void startServer() throws BindException, SecurityException
	{
		// The flag is true only while stopped, so startServer, and therefore restart, does nothing
		// while the server is active.
		if(stopped)
		{
			try
			{
				//Bind the server to port 5794.
				serverSocket = new ServerSocket(5794);
				// The flag is cleared only after the bind succeeds, so the accept loop never runs
				// without a bound socket.
				stopped = false;
			}
			catch(BindException ex1)
			{
				//This can happen in case the port is occupied by some other process or some other
				//I/O error occurs.
				stopped = true;
				throw new BindException("Exception occurred while initializing server socket for '"+getClass().getName()+"' : "+ex1);
			}
			catch(SecurityException ex2)
			{
				//This can happen if some <code>SecurityManager</code> denies the creation of the socket.
				stopped = true;
				throw new SecurityException("Exception occurred while initializing server socket for '"+getClass().getName()+"' : "+ex2);
			}
			catch(Exception ex)
			{
				//This is some other exception which has been encountered.
				FileLogger.logWithException("3", "Exception occurred while initializing server socket for '"+getClass().getName()+"' : ", ex);
				// Other failures are logged instead of thrown. The thread below still starts,
				// finds the flag set, skips the loop and goes straight to shutdown.
				stopped = true;
			}

			//Create the server thread.
			serverThread = new Thread(this);

			//Start the thread.
			serverThread.start();
		}
	}// end of the startServer method.


	/**
	 * Sends an object on the stream for the client. The whole of the object is written to the stream upon
	 * each invocation.
	 * @param o the object to send.
	 * @throws Exception in case of some failure in writing of the object.
	 */
	private void sendObject(Object o) throws Exception
	{
		// objectStream must already wrap the current client's socket. It is assigned just before
		// the only call.
		objectStream.writeObject(o);
	}// End of the sendObject method.
}// End of P2PServer class.
