/*
 * Tracks client sessions in a static table keyed by user name, and mirrors each registration and
 * removal in the host list of the HostRegistry base class. When a name is already registered,
 * register normally closes the old session and replaces it. When existing sessions are to be kept,
 * it returns without storing the new one, and closes it unless its name matches the session owner.
 * Lookups, option changes and sends all find a session by that key, and a send that fails with
 * IOException removes and closes the session.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Keeps the active ClientSessions, keyed by user name.
 */
public class SessionRegistry extends HostRegistry
{
    private static Hashtable sessions=new Hashtable();

    protected static void register(ClientSession session) throws SessionException2
    {
        String key;

        if(session!=null)
        {
        	key=session.getUserName();
            if(sessions.containsKey(key))
            {
            	// When existing sessions are kept, the new session is closed unless its user name
            	// equals the owner's, ignoring case; in both cases it is neither stored nor
            	// announced.
            	if(ClientConnectionManager.keepExistingSessions()) {if(!session.getUserName().equalsIgnoreCase(ClientSession2.getOwner())) session.close(); return;}
            	else ((ClientSession)sessions.get(key)).close(); // kill off the old one
            }
            sessions.put(key, session);
            addHost(key); announceHost(key);
        }
    }

    /**
     *  Returns the hosts of the base class followed by the IP (String form) of each session, or null if there are none
     */
	public static String [] getAllHostAddresses()
	{
		String [] superAdded=HostRegistry.getAllHostAddresses(), added=null;
		ClientSession instance;
		int index=0, total=0;

		synchronized(sessions)
		{
			// Sized for both lists: for example, 2 base hosts and 3 sessions give an array of 5,
			// with the session addresses at indices 2 to 4.
			total=superAdded==null?sessions.size():sessions.size()+superAdded.length;
			if(total>0)
			{
				added=new String[total];
				if(superAdded!=null) // copy host list from base class
				{
					System.arraycopy(superAdded, 0, added, 0, superAdded.length);
					index=superAdded.length;
				}
				if(sessions.size()>0)
					for(Enumeration elements=sessions.elements(); elements.hasMoreElements();)
					{
						instance=(ClientSession)elements.nextElement();
						added[index]=instance.getSocket().getInetAddress().getHostAddress();
						index++;
					}
			}
		}
		return added;
	}

    public static int getSessionCount() {return sessions.size();}

    public static ClientSession getSession(String host)
    {
        ClientSession instance=null;
        if(hasSession(host)) instance=(ClientSession)sessions.get(host);
        return instance;
    }

    public static boolean isRegistered(ClientSession session)
    {
        if(session!=null && sessions.containsKey(session.getUserName()))
        {
            // Compares references, so a different session object stored under the same user name
            // counts as not registered.
            if(session==sessions.get(session.getUserName())) return true;
            else return false;
        }
        else return false;
    }

    /**
     *  Returns true if a ClientSession is registered under the given key, false otherwise
     */
    public static boolean hasSession(String host) {return sessions.containsKey(host);}

    public static boolean applyOption(String host, int type) throws SessionException2
    {
        boolean changed=false;
        ClientSession session=getSession(host);
        if(session!=null) changed=session.applyOption(type);
        return changed;
    }

    public static void removeSession(String host)
    {
        ClientSession session;

        if(sessions.containsKey(host))
        {
            session=(ClientSession)sessions.get(host);
            // The entry is removed before the session is closed, and the host is then removed
            // together with the address of the session's socket.
            sessions.remove(host);
            session.close();
            removeHost(host, session.getSocket().getInetAddress().getHostAddress());
        }
    }

    public static void closeAll()
    {
        HostRegistry.closeAll();
        for(Enumeration elements=sessions.elements(); elements.hasMoreElements();) ((ClientSession)elements.nextElement()).close();
    }
	
	public static boolean sendObject(String host, Object object)
	{
		boolean sent=false;
		ClientSession session=getSession(host);
		
		if(session!=null) try {session.send(object); sent=true;} catch(IOException IOEx) {removeSession(host);}
		return sent;
	}
}
