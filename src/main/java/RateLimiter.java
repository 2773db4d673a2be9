import java.util.Date;
import java.util.Hashtable;

/** 
*  Limits how many times a key is allowed within a time window
*/
public class RateLimiter 
{
	private long windowMillis=-1;
	private int maxRequests=0;
	private Hashtable entries=new Hashtable();

	RateLimiter(long windowMillis, int maxRequests) {this.windowMillis=windowMillis; this.maxRequests=maxRequests;}

	/**
	 * Each window starts with its creating request already counted, so with maxRequests=3 a key
	 * gets 3 calls per window and the 4th returns false.
	 */
	private long[] newEntry(long timeMillis) {long[] entry=new long[2]; entry[0]=timeMillis; entry[1]=1; return entry;}

	public boolean allow(String address)
	{
		// A window of zero or less turns limiting off. A key's first request, and its first after
		// expiry, is always allowed, even with maxRequests of zero.
		if(windowMillis>0)
		{
			long now;
				
			if(entries.containsKey(address))
			{
				// check entry
				long[] entry=(long[])entries.get(address);
				long time=entry[0];
				now=(new Date()).getTime();
				if(now-time<windowMillis)
				{
					// window is active, allow if the max is not reached
					int total=(int)entry[1];
					if(total<maxRequests)
					{
						entry[1]=total+1;
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					// window has expired, start a new one
					entries.put(address, newEntry((new Date()).getTime()));						
					return true;
				}
			}
			else
			{
				// insert the entry
				entries.put(address, newEntry((new Date()).getTime()));
				return true;
			}
		}
		// no window set, always allow
		else return true;		
	}
}
