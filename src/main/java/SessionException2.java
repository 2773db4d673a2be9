/**
 * Checked exception with a message only; ClientSession2 getters throw it.
 */
public class SessionException2 extends Exception
{
	SessionException2(String text)
	{
		super(text);
	}
}
