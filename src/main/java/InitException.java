/**
 * A checked exception that carries only a message text.
 */
public class InitException extends Exception
{
	InitException(String text)
	{
		super(text);
	}
}
