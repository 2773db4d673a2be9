/*
 * Pairs a peer identifier with an InetAddress; the constructor rejects a null, empty or
 * "<UNKNOWN>" identifier or a null address with IllegalArgumentException. Equality and hashing
 * rest only on the identifier, through toString, so the address plays no part in them.
 */
import java.net.InetAddress;

public class PeerAddress implements Closeable
{
	private String identifier = null;
	private InetAddress address = null;

	PeerAddress(String identifier,InetAddress address) throws IllegalArgumentException
	{
		setIdentifier(identifier);
		setAddress(address);
	}
	
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		else if(obj == null)
		{
			return false;
		}
		else
		{
			// Any object whose toString equals the identifier compares equal, including a plain
			// String holding it. Two peers with the same identifier but different addresses are
			// equal.
			return (this.toString().equals(obj.toString()));
		}
	}	

	public int hashCode()
	{
		return toString().hashCode();
	}

	public String getIdentifier()
	{
		return identifier;
	}
	
	public InetAddress getAddress()
	{
		return address;
	}
	
	private void setIdentifier(String identifier) throws IllegalArgumentException
	{
		if(identifier == null || identifier.equals("<UNKNOWN>") || identifier.equals(""))
		{
			throw new IllegalArgumentException("Illegal value for communication identifier inside "+
				getClass().getName() +" : "+identifier);
		}	
		else
		{
			this.identifier = identifier;
		}	
	}

	private void setAddress(InetAddress address) throws IllegalArgumentException
	{
		if(address == null)
		{
			throw new IllegalArgumentException("Illegal value for inetaddress inside "+
				getClass().getName() +" : "+address);
		}
		else
		{
			this.address = address;
		}
	}	
	
	public String toString()
	{
		return identifier;
	}
}
