/*
 * Creates threads in one shared thread group and records each in a static table under its
 * Runnable, its name or a caller key, so it can later be looked up or stopped by that key. All
 * three kinds of key share the same table.
 */
import java.util.Enumeration;
import java.util.Hashtable;

public class ThreadManager implements ThreadRegistry
{
	private static ThreadGroup 	threadGroup = new ThreadGroup( "ATC_ATGN" );
	private static Hashtable	threadsByKey = new Hashtable( 0 );
	
	protected static Thread newThread(
		Runnable object
	)
	{
		Thread thread = null;
		thread = new Thread( threadGroup, object );
		// Putting an equal key again replaces the entry; the older thread is then no longer
		// reachable through this table.
		threadsByKey.put( object, thread );
		return thread;
	}
	
	protected static Thread newNamedThread(
		String name
	)
	{
		Thread thread = null;
		thread = new Thread( threadGroup, name );
		threadsByKey.put( name, thread );
		return thread;
	}
	
	protected static Thread newKeyedThread(
		String key,
		Runnable object
	)
	{
		Thread thread = null;
		thread = new Thread( threadGroup, object );
		threadsByKey.put( key, thread );
		return thread;
	}
	
	protected static void stopThread(
		Runnable object
	)
	{
		if ( threadsByKey.containsKey( object ) )
		{
			Thread t = (Thread) threadsByKey.get( object );
			if ( t.isAlive() )
			{
				t.stop();
			}
			// Removed whether or not the thread was still alive, so a later lookup returns null.
			threadsByKey.remove( object );
		}
	}
	
	protected static void stopNamedThread(
		String name
	)
	{
		if ( threadsByKey.containsKey( name ) )
		{
			Thread t = (Thread) threadsByKey.get( name );
			if ( t.isAlive() )
			{
				t.stop();
			}
			threadsByKey.remove( name );
		}
	}
	
	protected static void stopAllThreads()
	{
		if ( threadGroup != null )
		{
			// activeCount is only an estimate, so enumerate may fill fewer slots and the rest stay
			// null; the null check skips them.
			Thread[] threads = new Thread[ threadGroup.activeCount() ];
			threadGroup.enumerate( threads );
			for ( int i = 0 ; i < threads.length ; i++ )
			{
				if ( threads[i] != null )
				{
					if ( threads[i].isAlive() )
					{
						threads[i].stop();
					}
				}
			}
		}
		else
		{
			Enumeration e = threadsByKey.elements();
			while ( e.hasMoreElements() )
			{
				Object obj = e.nextElement();
				if ( obj instanceof Thread )
				{
					Thread t = (Thread) obj;
					if ( t != null )
					{
						if ( t.isAlive() )
						{
							t.stop();
						}
					}
				}
			}
		}
		// The table is emptied after either branch, dropping every key.
		threadsByKey.clear();
	}
	
	protected static Thread getThread(
		Runnable object
	)
	{
		if ( threadsByKey.containsKey( object ) )
		{
			return (Thread) threadsByKey.get( object );
		}
		return null;
	}
	
	protected static Thread getNamedThread(
		String name
	)
	{
		if ( threadsByKey.containsKey( name ) )
		{
			return (Thread) threadsByKey.get( name );
		}
		return null;
	}
}
