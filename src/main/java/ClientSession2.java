/**
 * The signed-in user. start is the sign-in stand-in: the name comes from the command line and no
 * sign-in service is asked.
 */
public class ClientSession2
{
	private static String owner=null;
	private static String ownerNumber=null;

	static void start(String owner, String ownerNumber)
	{
		ClientSession2.owner=owner;
		ClientSession2.ownerNumber=ownerNumber;
	}

	public static String getOwner() throws SessionException2
	{
		// A null owner means start was never called. getOwnerNumber checks the owner too, so a
		// null number passed to start comes back as null.
		if(owner==null) throw new SessionException2("No session active");
		return owner;
	}

	public static String getOwnerNumber() throws SessionException2
	{
		if(owner==null) throw new SessionException2("No session active");
		return ownerNumber;
	}
}
