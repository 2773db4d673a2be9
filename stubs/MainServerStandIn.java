import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Stand-in for the main server, which cannot be had: it relays the clients' Message objects.
 * It listens on this machine at the port of the system property "mainserver.port" (default
 * 5795), registers each connection under the sender of the first message read from it, and
 * writes each message to the connection registered under its recipient. A message for an
 * unknown recipient is logged and dropped.
 */
public class MainServerStandIn implements Runnable
{
	private static Hashtable connections = new Hashtable();
	private Socket socket;

	MainServerStandIn(Socket socket)
	{
		this.socket = socket;
	}

	public static void main(String [] args) throws IOException
	{
		ServerSocket server = new ServerSocket(Integer.getInteger("mainserver.port", 5795).intValue());
		System.out.println("Main server stand-in listening on port "+server.getLocalPort());
		while(true) new Thread(new MainServerStandIn(server.accept())).start();
	}

	public void run()
	{
		String name = null;
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			while(true)
			{
				Message message = (Message)in.readObject();
				if(name == null)
				{
					name = message.getSender();
					connections.put(name, out);
					System.out.println("Connection of "+name+" registered from "+socket.getInetAddress().getHostAddress());
				}
				ObjectOutputStream to = (ObjectOutputStream)connections.get(message.getRecipient());
				if(to == null)
				{
					System.out.println("No connection for recipient "+message.getRecipient()+", message of "+name+" dropped");
					continue;
				}
				synchronized(to)
				{
					to.reset();
					to.writeObject(message);
					to.flush();
				}
				System.out.println("Relayed a message of "+name+" to "+message.getRecipient());
			}
		}
		catch(Exception ex)
		{
			System.out.println("Connection "+(name == null ? socket.getInetAddress().getHostAddress() : "of "+name)+" ended : "+ex);
		}
		if(name != null) connections.remove(name);
		try
		{
			socket.close();
		}
		catch(IOException ex)
		{
		}
	}
}
