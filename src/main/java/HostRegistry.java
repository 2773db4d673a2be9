/*
 * A static, shared list of host names with no duplicates. getAllHostAddresses copies it while
 * holding the list's lock. announceHost only logs and refreshes the client windows; it never adds
 * the host to the list.
 */
import java.util.Vector;

/**
 * Keeps the list of known hosts and tells the open windows of new ones.
 */
public class HostRegistry
{
	private static Vector hosts = new Vector();

	protected static void addHost(String name)
	{
		// A null name is ignored, and a name already in the list is not added again.
		if(name != null && !hosts.contains(name)) hosts.addElement(name);
	}

	protected static void removeHost(String name, String address)
	{
		// Both the name and the address are removed, so an entry stored under either one goes.
		hosts.removeElement(name);
		hosts.removeElement(address);
	}

	/**
	 * Returns the hosts, or null when there are none.
	 */
	public static String [] getAllHostAddresses()
	{
		synchronized(hosts)
		{
			if(hosts.isEmpty()) return null;
			String [] all = new String[hosts.size()];
			hosts.copyInto(all);
			return all;
		}
	}

	public static void closeAll()
	{
		hosts.removeAllElements();
	}

	protected static void announceHost(String name) throws SessionException2
	{
		FileLogger.log("1", "Host "+name+" announced");
		WindowManager.refreshClientWindows();
	}
}
