/*
 * A Serializable base holding three strings set by setters. Each starts as "<UNKNOWN>", so it is
 * non-null until a setter passes null.
 */
import java.io.Serializable;

/**
 * Base of the messages the client exchanges: who owns it, who sent it and who is to receive it.
 */
public class Message implements Serializable
{
	private String owner = "<UNKNOWN>";
	private String sender = "<UNKNOWN>";
	private String recipient = "<UNKNOWN>";

	public String getOwner()
	{
		return owner;
	}

	public String getSender()
	{
		return sender;
	}

	public String getRecipient()
	{
		return recipient;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public void setSender(String sender)
	{
		this.sender = sender;
	}

	public void setRecipient(String recipient)
	{
		this.recipient = recipient;
	}
}
