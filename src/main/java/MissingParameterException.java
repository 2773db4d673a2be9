/**
 * An exception occuring if some parameter was not found in the parameters hash table
 */

public class MissingParameterException extends NullPointerException 
{
	/**
	 * Unchecked, so getters can throw it without callers declaring it.
	 */
	MissingParameterException(String text)
	{
		super(text);
	}
}
