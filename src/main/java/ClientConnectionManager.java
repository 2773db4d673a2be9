/*
 * A static front for p2p sessions. It registers each session with SessionRegistry and remembers
 * each user name once, so reset can remove them all. hasCapacity compares the registry's count
 * with maxSessions.
 */
import java.util.Vector;

/**
 * Static facade over SessionRegistry for the p2p sessions.
 */
public class ClientConnectionManager
{
	static int maxSessions = 10;
	/**
	 * On a duplicate user name, true keeps the old session and false replaces it.
	 */
	static boolean keepExisting = false;
	private static Vector userNames = new Vector();

	static void addSession(ClientSession session) throws SessionException2
	{
		SessionRegistry.register(session);
		if(!userNames.contains(session.getUserName())) userNames.addElement(session.getUserName());
	}

	/**
	 * True while fewer than the maximum number of p2p sessions are registered.
	 */
	static boolean hasCapacity()
	{
		return SessionRegistry.getSessionCount() < maxSessions;
	}

	static boolean keepExistingSessions()
	{
		return keepExisting;
	}

	/**
	 * Closes and forgets all sessions.
	 */
	static void reset()
	{
		// Only names added through addSession are removed here. The loop works on an array copy,
		// and the list itself is cleared afterwards.
		Object [] names = userNames.toArray();
		for(int i = 0; i < names.length; i++) SessionRegistry.removeSession((String)names[i]);
		userNames.removeAllElements();
	}

	/**
	 * Returns false when no session is registered under the recipient.
	 */
	static boolean sendDirect(String recipient, Object message) throws SessionException2
	{
		return SessionRegistry.sendObject(recipient, message);
	}
}
