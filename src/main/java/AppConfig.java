/*
 * Keeps process-wide static state: a lock flag, one Settings object per signed-in owner, and the
 * common reporting of SessionException2.
 */
import java.util.Hashtable;

/**
 * Application state: the lock, the signed-in user's settings and the handling of session errors.
 */
public class AppConfig
{
	private static boolean locked = false;
	private static Hashtable settingsByOwner = new Hashtable();

	static boolean isLocked()
	{
		return locked;
	}

	static void setLocked(boolean locked)
	{
		AppConfig.locked = locked;
	}

	/**
	 * The settings of the signed-in user.
	 */
	static Settings getSettings() throws SessionException2
	{
		String owner = ClientSession2.getOwner();
		// Settings are created the first time an owner asks, so a new owner from
		// ClientSession2.start gets fresh defaults. getOwner throws before any lookup when no one
		// is signed in.
		if(!settingsByOwner.containsKey(owner)) settingsByOwner.put(owner, new Settings());
		return (Settings)settingsByOwner.get(owner);
	}

	static void handleException(SessionException2 ex)
	{
		FileLogger.logWithException("3", "Session data is unavailable", ex);
		DialogUtil.alert();
	}

	/**
	 * One user's settings.
	 */
	static class Settings
	{
		boolean clientRefreshEnabled = true;

		boolean isClientRefreshEnabled()
		{
			return clientRefreshEnabled;
		}
	}
}
