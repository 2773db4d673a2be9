/*
 * Keeps one process-wide list of long ids without duplicates; each id is boxed as a Long, whose
 * value-based equals lets contains, indexOf and remove find it.
 */
import java.util.Vector;

public class IdRegistry
{
	private static Vector ids = new Vector( );
	
	public static void addId(
		long id
	)
	{
		if ( !ids.contains( new Long( id ) ) )
		{
			ids.addElement( new Long( id ) );
		}
	}
	
	public static boolean accepts( NodeFilter filter )
	{
		return false;
	}
	
	public static boolean containsId(
		long id
	)
	{
		return ids.indexOf( new Long( id ) ) != -1;
	}
	
	public static void removeId(
		long id
	)
	{
		ids.remove( new Long( id ) );
	}
	
	public static void clearIds()
	{
		ids.clear();
	}
}
