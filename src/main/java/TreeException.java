/**
 * Checked exception with a message; TreeNode throws it for a missing item or view.
 */
public class TreeException extends Exception
{
	TreeException(String text)
	{
		super(text);
	}
}
