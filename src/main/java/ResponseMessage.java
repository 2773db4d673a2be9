/*
 * Carries a response object, the request it answers, comments, a version and an optional table of
 * extra information. Setters reject null or empty values with a logged warning and keep the old
 * value. extra_info_set becomes true on the first accepted putExtraInfo or setExtraInformation
 * call, and no shown code clears it, so callers can test isExtraInfoSet before reading extras.
 * getExtraInfo throws MissingParameterException for absent keys.
 */
import java.util.Hashtable;

/** 
 * A response message for some request. 
 */

public class ResponseMessage extends Message
{
	/** The response */
	private Object response = "";
	
	/** The request this response answers */
	private Object response_to_which_request = "";
	
	/** Specific comments for this message */
	private String comments = "";
	
	/** Extra info set */
	private boolean extra_info_set = false;
	
	/** Extra information parameters */
	private Hashtable extra_information = new Hashtable(0);	
	
	/** Version of the object */
	private String version = "<UNKNOWN>";		

	/**
	 * A null version keeps "<UNKNOWN>" and only logs a warning.
	 */
	ResponseMessage(String version)
	{
		if(version != null)
		   this.version = version;	
		else
		{
			FileLogger.log("2", "Warning !!! : version has a null value inside class "+ getClass().getName()); 
		}	
	}
	
	/**
	 * Adds an extra information set to this request
	 * If object is null a warning is logged and no info is added to the hashtable
	 *
	 * @param key a non null <code>Object</code> instance
	 * @param value a non null <code>Object</code> instance
	 */	
	
	public void putExtraInfo(Object key, Object value)
	{
		// Both are checked because Hashtable rejects null keys and values; only an accepted pair
		// raises the flag.
		if( key != null && value != null )
		{
			extra_information.put(key, value);
			extra_info_set = true;
		}
		else
		{
			FileLogger.log("2", "Warning !!! : extra_info object is null inside class "+ getClass().getName());
		}
	}
	
	/**
	 * Veryifies the <code>extra_information</code> hashtable for the given key and returns true if such a key exists
	 * 
	 * @param key the search <code>Object</code> instance
	 * @return true if such and entry exists
	 */
	
	public boolean hasExtraInfo(Object key)
	{
		if( extra_information.containsKey(key))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Verifies the state of the extra_info_set flag
	 * 
	 * @return true if extr info set for this object
	 */
	 
	public boolean isExtraInfoSet()
	{
		// Can be true while the table is empty. For example, setExtraInformation(new Hashtable())
		// makes this true, while hasExtraInfo stays false for every key.
		return extra_info_set;
	}
	
	public String getComments()
	{
		return comments;	
	 }
	
	/**
	 * Returns all extra parameters of this message objects
	 * 
	 * @return all extra parameters of this message objects
	 */
	
	public Hashtable getExtraInformation()
	{
		// Returns the table itself, so changes made through it alter this response.
		return extra_information;
	}
	
	/**
	 * Returns the value of the extra_information parameter with the given key key as an <code>Object</code> instance
	 * If the object is not found on the hashtable, the method throws a MissingParameterException
	 * 
	 * @param key the hashtable key <code>Object</code> instance
	 * @return the value object for this parameter
	 * @throws MissingParameterException
	 */
	
	public Object getExtraInfo(Object key) throws MissingParameterException
	{
		// A found key always has a non-null value, since Hashtable holds no nulls; a missing key
		// throws instead of returning null.
		if( hasExtraInfo(key) )
			return extra_information.get(key);
		else
           throw new MissingParameterException("Requested parameter "+ key +" not found in parameters hashtable of "+ getClass().getName());
	}

	public Object getResponse()
	{
		return response;
	}
	
	public Object getResponseToRequest()
	{
		return response_to_which_request;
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
	 * Attaches an extra info parameter hashtable to this response object
	 * 
	 * @param extra_information a non null <code>Hashtable</code> instance
	 */
	
	public void setExtraInformation(Hashtable extra_information)
	{
		if( extra_information != null )
		{
			// Stored by reference, and extra info counts as set whatever the table holds.
			this.extra_information = extra_information;
			extra_info_set = true;
		}
		else
		{
			FileLogger.log("2", "Warning !!! : extra_information vector is null inside class "+ getClass().getName());
		}
	}
	
	public void setResponse(Object response)
	{
		// A response equal to "" counts as missing, like null.
		if( response != null && !response.equals("") )
		{
			this.response = response;
		}
		else
		{
			FileLogger.log("2", "Warning !!! : response has a null or \"\" value inside class "+ getClass().getName());
		}
	}
	
	public void setResponseToRequest(Object response_to_which_request)
	{
		if( response_to_which_request != null && !response_to_which_request.equals("") )
		{
			this.response_to_which_request = response_to_which_request;
		}
		else
		{
			// The warning includes the current response so the rejected value can be traced to it.
			FileLogger.log("2", "Warning !!! : response_to_which_request passed as parameter has a null or \"\" value inside class "+ getClass().getName()+" for response '"+getResponse()+"'.");
		}		
	}	
}
