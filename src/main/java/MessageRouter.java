/*
 * Static facade between the application and the connection layer. initialize resets the connection
 * managers and starts the packet handler. openConnection connects to the main server and builds
 * the shared writer and reader, which readMessage and sendMessage then use. Outgoing messages are
 * tried over a direct peer connection first when allowed, with the main server writer as fallback,
 * and read and write errors are logged rather than thrown.
 */
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Provides routing capabilities for messages.  The actual connection is
 * provided by another means within this package.
 */
public class MessageRouter {
	/**
	 * Set only by openConnection; until then it is null, and a send ends in the catch block that
	 * logs the exception with errorText.
	 */
	private static ObjectWriter objectWriter = null;
	private static SerialReader objectReader = null;

	/**
	 * Wrapper method for initializing routing.
	 */
	public static void initialize() {
		// reset these for subsequent runs
		ConnectionManager.disconnect();
		ClientConnectionManager.reset();
		
		// start the packet handler
		PacketHandler.start();
	}

	/**
	 * Wrapper method for handing a packet to the packet handler.
	 */
	public static void routePacket(DatagramPacket packet) {
		PacketHandler.handlePacket(packet);
	}

	/**
	 * Wrapper method for handing raw packet data to the packet handler.
	 */
	public static void routeRawPacket(DatagramPacket packet) {
		PacketHandler.handleRawPacket(packet);
	}

	/**
	 * Wrapper method for opening a connection to the main server.
	 */
	public static void openConnection() throws IOException {
		// open a connection
		ConnectionManager.connect();

		// only create readers and writers if the connection is not already active
		if (!ConnectionManager.isActive()) {
			// create writer for this connection's stream
			objectWriter = new ObjectWriter(ConnectionManager.getOutputStream());
			// create a reader for this connection's stream
			objectReader = new SerialReader(ConnectionManager.getInputStream());
			// Streams are built only when ConnectionManager reports the connection as not active
			// after connect(); otherwise the existing writer and reader stay in use.
			FileLogger.log("1","Main server connection writer and reader created");

			// A Communicator is started only together with freshly built streams, so repeat calls
			// on an active connection start no extra one.
			new Communicator(null, null).start();
			FileLogger.log("1","Communicator created");
		} else FileLogger.log("1","Connection already active... Stream creations skipped.");
	}

	/**
	 * Wrapper method for obtaining the current address
	 * an open connection is using.
	 */
	public static InetAddress getLocalAddress() {
		Socket socket = ConnectionManager.getSocket();

		// obtain address associated with open socket
		if (socket != null) return socket.getLocalAddress();

		// return default which is null
		return null;
	}

	/**
	 * Wrapper method for a handling read operation.
	 */
	public static Object readMessage() {
		// Any exception, including one from a missing reader, is logged and turned into a null
		// result, so callers must treat null as no message.
		try {return objectReader.readObject();}
		catch (Exception e) {FileLogger.log("3","Error !!! Exception occurred while reading object inside COMM (Shortened) : "+e);}
		return null;
	}

	/**
	 * Sends a message. A ServerMessage always goes through the main server,
	 * any other message is first tried over a p2p connection.
	 */
	public static void sendMessage(Object message,String errorText) {
		if (message instanceof ServerMessage) {
			sendMessageVia(message,false,errorText);
		} else sendMessageVia(message,true,errorText);
	}

	/**
	 * Wrapper method for a handling write operation.
	 * A p2p compatible message is sent over a p2p connection if possible,
	 * otherwise the message is written to the main server connection.
	 */
	public static void sendMessageVia(Object message,boolean p2pCompatibleType,String errorText) {
		try {
			// peer-to-peer compatible type
			if (p2pCompatibleType) {
				// The cast to Message means p2p-compatible messages must be Message instances; a
				// failed cast is caught below and logged with errorText. When sendDirect returns
				// false, the same message goes to the main server instead.
				if (!ClientConnectionManager.sendDirect(((Message)message).getRecipient(),message)) {
					FileLogger.log("1","Sending through main server as p2p send failed");
					// reset is called before each write on the shared writer, in both the fallback
					// and the server-only branch.
					objectWriter.reset();
					objectWriter.writeObject(message);
					objectWriter.flush();
				} else FileLogger.log("1","Sending over p2p connection succeeded");
			} else {
				FileLogger.log("1","Sending through main server as p2p send was not desired");
				objectWriter.reset();
				objectWriter.writeObject(message);
				objectWriter.flush();
			}
		} catch (SessionException2 se) {AppConfig.handleException(se);}
		catch (Exception e) {FileLogger.log("3","Error !!! "+errorText+" : "+e);}
	}
}
