/**
 * Checked exception that carries only a message text.
 */
public class SessionException extends Exception
{
	SessionException(String text)
	{
		super(text);
	}
}
