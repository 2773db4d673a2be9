/**
 * The second channel window; it works as the primary one.
 */
public class SecondaryChannel extends PrimaryChannel
{
	SecondaryChannel()
	{
		// Only the title differs; the inherited close listener detects this subclass.
		setTitle("Secondary channel");
	}
}
