/**
 * Reads one stream's messages one after another until the read fails, and hands each on.
 * A text message is listed in the chat window of its sender, any other is logged.
 */
class Communicator implements Runnable
{
	private ClientSession session;
	private SerialReader reader;

	/**
	 * A null session reads the main server connection through MessageRouter.
	 */
	Communicator(ClientSession session, SerialReader reader)
	{
		this.session = session;
		this.reader = reader;
	}

	private Object read()
	{
		// A null session delegates to MessageRouter.readMessage, and the loop ends when that
		// returns null.
		if(session == null) return MessageRouter.readMessage();
		try
		{
			return reader.readObject();
		}
		catch(Exception ex)
		{
			FileLogger.log("1", "Read of the p2p session of "+session.getUserName()+" ended : "+ex);
			// Any read failure, including the peer closing, is logged and turned into null, which
			// ends run.
			return null;
		}
	}

	public void run()
	{
		Object message;
		while((message = read()) != null)
		{
			if(message instanceof RequestMessage && "message".equals(((RequestMessage)message).getRequest()))
			{
				String sender = ((Message)message).getSender();
				// The sender's chat window comes from WindowManager, and the message parameter is
				// cast to String.
				WindowManager.getChatWindow(sender).showLine(sender, (String)((RequestMessage)message).getParameter("message"));
			}
			else FileLogger.log("1", "Message read : "+message);
		}
		// A replaced session's reader must not remove the session that replaced it.
		if(session == null) FileLogger.log("1", "Main server connection read ended");
		else if(SessionRegistry.isRegistered(session)) SessionRegistry.removeSession(session.getUserName());
	}

	void start()
	{
		ThreadManager.newThread(this).start();
	}
}
