/**
 * Marker type; its implementers share no method.
 */
public interface CommandListener
{
}
