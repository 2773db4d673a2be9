/**
 * Builds the text messages the client sends.
 */
public class MessageFactory
{
	/**
	 * Passed to the RequestMessage constructor for every message this class builds.
	 */
	static final String VERSION = "1.0";

	/**
	 * The text is kept under the "message" parameter, the importance under "importance".
	 */
	public static RequestMessage createMessage(String owner, String ownerNumber, String recipient, String text, String importance)
	{
		RequestMessage message = new RequestMessage(VERSION);
		message.setOwner(owner);
		// The owner is also set as the sender, so every built message comes from its owner.
		message.setSender(owner);
		message.setRecipient(recipient);
		message.setRequest("message");
		// The owner number travels as a request parameter, not as a Message field.
		message.putParameter("owner number", ownerNumber);
		message.putParameter("message", text);
		message.putParameter("importance", importance);
		return message;
	}
}
