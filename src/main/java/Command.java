/**
 * What the secondary channel carries.
 */
public class Command
{
	/**
	 * Held as given; null is accepted.
	 */
	private Object payload;

	Command(Object payload)
	{
		this.payload = payload;
	}

	Object getPayload()
	{
		return payload;
	}
}
