/**
 * The transfers clock: it counts the seconds it runs and shows them in the open transfers panel.
 * One clock ticks at a time; a new one takes over from the last.
 */
public class Clock implements Runnable
{
	private static boolean disabled = false;
	private static boolean suspended = false;
	private static Clock current;
	private static long elapsed = 0;

	Clock()
	{
		// Setting current makes an older clock's loop end after its next sleep, because run loops
		// only while current is this clock.
		current = this;
		suspended = false;
		Thread thread = new Thread(this, "Clock");
		thread.setDaemon(true);
		thread.start();
	}

	static void enable()
	{
		disabled = false;
	}

	static void disable()
	{
		disabled = true;
	}

	static boolean isDisabled()
	{
		return disabled;
	}

	static boolean isRunning()
	{
		return current != null && !suspended;
	}

	static boolean isSuspended()
	{
		return suspended;
	}

	void suspend()
	{
		suspended = true;
	}

	void resume()
	{
		suspended = false;
	}

	public void run()
	{
		while(current == this)
		{
			try
			{
				// Ticks once per second of sleep; seconds spent suspended or disabled are slept
				// but not counted.
				Thread.sleep(1000);
			}
			catch(InterruptedException ex)
			{
				return;
			}
			if(!suspended && !disabled)
			{
				// elapsed is static and never reset, so a new clock keeps counting on from the
				// last one.
				elapsed++;
				if(WindowManager.isConnectionWindowOpen()) WindowManager.getConnectionWindow().showElapsed(elapsed);
			}
		}
	}
}
