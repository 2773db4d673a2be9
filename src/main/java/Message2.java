/**
 * What the primary channel carries.
 */
public class Message2
{
	/**
	 * Any object at all; this class is not Serializable and does not check the payload's type.
	 */
	private Object payload;

	Message2(Object payload)
	{
		this.payload = payload;
	}

	Object getPayload()
	{
		return payload;
	}
}
