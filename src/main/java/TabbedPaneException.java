/**
 * Checked exception that carries only a message text.
 */
public class TabbedPaneException extends Exception
{
	TabbedPaneException(String text)
	{
		super(text);
	}
}
