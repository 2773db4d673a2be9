/**
 * A message that always goes through the main server.
 */
public class ServerMessage extends Message
{
}
