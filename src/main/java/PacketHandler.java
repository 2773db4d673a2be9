/*
 * A static gate and decoder for datagram packets. Until start is called, every packet is dropped
 * with a warning; after that, packets are turned into an object or into text. Only the packet's
 * valid slice, from its offset for its length, is read, never the whole buffer.
 */
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;

/**
 * Reads the packets handed on by MessageRouter. Nothing reads the results further, so they are
 * logged.
 */
public class PacketHandler
{
	/**
	 * Set by start and never cleared in this class.
	 */
	private static boolean started = false;

	static void start()
	{
		started = true;
		FileLogger.log("1", "Packet handler started");
	}

	/**
	 * A packet that comes before start is dropped, with a log line.
	 */
	private static boolean isStarted()
	{
		if(!started) FileLogger.log("2", "Warning !!! Packet handler not started, packet dropped");
		return started;
	}

	/**
	 * Returns the serialized object the packet holds, or null when it holds none or the handler
	 * is not started.
	 */
	static Object handlePacket(DatagramPacket packet)
	{
		Object object = null;
		if(!isStarted()) return null;
		try
		{
			// Any failure, from a bad stream header to an unknown class, is caught and logged, and
			// null is returned.
			object = new ObjectInputStream(new ByteArrayInputStream(packet.getData(), packet.getOffset(), packet.getLength())).readObject();
			FileLogger.log("1", "Packet read : "+object);
		}
		catch(Exception ex)
		{
			FileLogger.log("3", "Error !!! Exception occurred while reading a packet inside PacketHandler : "+ex);
		}
		return object;
	}

	/**
	 * Returns the packet's bytes as text, or null when the handler is not started.
	 */
	static String handleRawPacket(DatagramPacket packet)
	{
		if(!isStarted()) return null;
		// No charset is named, so the bytes are decoded with the platform default.
		String text = new String(packet.getData(), packet.getOffset(), packet.getLength());
		FileLogger.log("1", "Raw packet read : "+text);
		return text;
	}
}
