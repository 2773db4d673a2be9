/*
 * Carries a request object, comments, a version string and a parameter table for a server action.
 * Setters and putParameter refuse null values, and empty ones where checked, by logging a warning
 * and keeping the previous value, so fields never become null. getParameter throws the unchecked
 * MissingParameterException for absent keys. getParameters hands out the live table.
 */
import java.util.Hashtable;

/**
 * A request message for some server type action
 */

public class RequestMessage extends Message
{
	/** The request */
	private Object request = "";
	
	/** Specific comments for this message */
	private String comments = "";
	
	/** Request parameters */
	private Hashtable parameters = new Hashtable(0);	
	
	/** Version of the object */
	private String version = "<UNKNOWN>";		

	/**
	 * A null version keeps "<UNKNOWN>" and only logs a warning.
	 */
	RequestMessage(String version)
	{
		if(version != null)
		   this.version = version;	
		else
		{
			FileLogger.log("2", "Warning !!! : version has a null value inside class "+ getClass().getName()); 
		}	
	}
	
	/**
	 * Adds a parameter to this request
	 * If object is <null> a warning is logged and no parameter is added to the hashtable
	 *
	 * @param key a non null <code>Object</code> instance
	 * @param value a non null <code>Object</code> instance
	 */	
	
	public void putParameter(Object key, Object value)
	{
		// Hashtable accepts neither null keys nor null values, so both are checked, and a bad pair
		// is dropped with a warning instead of throwing.
		if( key != null && value != null )
		{
			parameters.put(key, value);
		}
		else
		{
			FileLogger.log("2", "Warning !!! : parameter object is null inside class "+ getClass().getName());
		}
	}
	
	/**
	 * Veryifies the <code>parameters</code> hashtable for the given key and returns true if such a key exists
	 * 
	 * @param key the search <code>Object</code> instance
	 * @return true if such and entry exists
	 */
	
	private boolean hasParameter(Object key)
	{
		if( parameters.containsKey(key))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String getComments()
	{
		return comments;	
	 }
	
	/**
	 * Returns the value of the parameter with the given key as an <code>Object</code> instance
	 * If the object is not found on the hashtable, the method throws a MissingParameterException
	 * 
	 * @param key the hashtable kay <code>Object</code> instance
	 * @return the value object for this parameter
	 * @throws MissingParameterException
	 */
	
	public Object getParameter(Object key) throws MissingParameterException
	{
		// Because no null can be stored, this never returns null: a found key has a real value,
		// and a missing key throws.
		if( hasParameter(key) )
			return parameters.get(key);
		else
           throw new MissingParameterException("Requested parameter "+ key +" not found in parameters hashtable of "+ getClass().getName());
	}

	/**
	 * Returns all parameters of this message objects
	 * 
	 * @return all parameters of this message objects
	 */
	
	public Hashtable getParameters()
	{
		// Returns the table itself, so changes made through it alter this message.
		return parameters;
	}	

	public Object getRequest()
	{
		return request;
	}	
	
	public String getVersion()
	{
		return version;	
	}		
	
	/** Setters */

	public void setComments(String comments)
	{
		if( comments != null && !comments.equals("") )
		{
			this.comments = comments;
		}
		else
		{
			FileLogger.log("2", "Warning !!! : comments has a null or \"\" value inside class "+ getClass().getName());
		}
	}
	
	/**
	 * Attaches a parameter hashtable to this request object
	 * 
	 * @param parameters a non null <code>Hashtable</code> instance
	 */
	
	public void setParameters(Hashtable parameters)
	{
		if( parameters != null )
		{
			// The given table replaces the current one as is.
			this.parameters = parameters;
		}
		else
		{
			FileLogger.log("2", "Warning !!! : parameters vector is null inside class "+ getClass().getName());
		}
	}
	
	public void setRequest(Object request)
	{
		// A request equal to "" counts as missing, like null, so the empty default can only be
		// replaced by a real value.
		if( request != null && !request.equals("") )
		{
			this.request = request;
		}
		else
		{
			FileLogger.log("2", "Warning !!! : request has a null or \"\" value inside class "+ getClass().getName());
		}
	}	
}
