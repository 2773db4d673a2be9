/*
 * Runs on its own worker thread to check an accepted peer socket. It reads one RequestMessage and
 * compares its owner with the local owner. On a match it hands the socket and its streams to a new
 * ClientSession, which is added to the connection manager. The constructor only creates the
 * worker, so start must be called to run the check. The socket is closed whenever authentication
 * does not succeed.
 */
import java.net.Socket;
import java.net.SocketException;

/**
 * Authenticates an incoming p2p connection and registers it as a client session
 */
class ConnectionAuthenticator implements Runnable
{
	private Socket socket;	
	private static final int READ_TIMEOUT = 40 * 1000; // 40 seconds
	private static final int SESSION_TIMEOUT = READ_TIMEOUT * 12; // 8 minutes
	private Thread worker;
	
	ConnectionAuthenticator(Socket socket)
	{
		this.socket = socket;
		worker = ThreadManager.newThread(this);
	}
	
	private void closeSocket()
	{
		try
		{
			if(socket != null) socket.close();
		}
		catch (Exception e)
		{		
		}
	}
	
	private boolean authenticate() throws SessionException2
	{
		boolean result = false;
		
		if(socket != null)
		{
			try
			{
				// The short timeout bounds how long a silent peer can hold this thread: a read
				// with no data fails after 40 s, the catch below logs it, and the socket is
				// closed.
				setReadTimeout(READ_TIMEOUT);
				SerialReader reader = new SerialReader(socket.getInputStream());
				ObjectWriter writer = new ObjectWriter(socket.getOutputStream());
				Message rm = (RequestMessage)reader.readObject();
				FileLogger.log("1", "Read authentication details of p2p connection at server side");
				// Owner names compare case-insensitively. Any failure to read, cast or compare
				// lands in the catch below and leaves result false.
				if(rm.getOwner().equalsIgnoreCase(ClientSession2.getOwner()))
				{
					FileLogger.log("1", "Priliminary authentication check passed");
					setReadTimeout(SESSION_TIMEOUT);
					ClientSession session = new ClientSession(rm.getSender(), socket ,writer, reader);
					ClientConnectionManager.addSession(session);
					// The reading Communicator starts only if the registry knows the session.
					// result is true either way, so the socket stays open.
					if(SessionRegistry.isRegistered(session)) new Communicator(session, reader).start();
					result = true;
				}
				else
				{
					FileLogger.log("1", "Priliminary authentication check failed. This = "+
						ClientSession2.getOwner()+" , Expected = " +rm.getOwner());
				}
			}
			catch (Exception e)
			{
				FileLogger.logWithException("3", "Exception occurred while establishing " +
					"priliminary authentication inside : " +
					getClass().getName() +". Exact exception was : ", e);
			}
		}
		
		return result;
	}
	
	public void run()
	{
		boolean thread_death_thrown = false;
		boolean result = false;
		
		try
		{
			result = authenticate();
		}
		catch (SessionException2 se2)
		{
			AppConfig.handleException(se2);	
		}
		catch(ThreadDeath td)
		{
			thread_death_thrown = true; // rethrown after the socket is closed
		}
		
		// After success the socket belongs to the session, so it is closed only on failure.
		if(!result) closeSocket();
		
		if(thread_death_thrown) throw new ThreadDeath();
	}
	
	private void setReadTimeout(int time)
	{
		try
		{
			socket.setSoTimeout(time);
		}
		catch (SocketException se)
		{
			FileLogger.log("2", "Warning !!! Read timeout not suported by the underlying OS. " +
			"P2P connection may not timeout and remain connected for very long periods even " +
			"if there is no activity over the connection");
		}		 
	}
	
	public void start() 
	{
		worker.start();
	}	
}
