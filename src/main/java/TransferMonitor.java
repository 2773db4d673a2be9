/**
 * The task update thread: while running it refreshes the count of the open transfers panel every
 * second.
 */
public class TransferMonitor implements Runnable
{
	/**
	 * The flags are volatile so the monitor thread sees pause, resume and stop calls made from
	 * other threads.
	 */
	private volatile boolean paused = false;
	private volatile boolean stopped = false;
	private Thread thread;

	TransferMonitor()
	{
		thread = new Thread(this, "Transfer monitor");
		thread.setDaemon(true);
		// The constructor starts a daemon thread, so the monitor does not keep the JVM alive.
		thread.start();
	}

	void pause()
	{
		paused = true;
	}

	void resume()
	{
		paused = false;
	}

	void stop()
	{
		stopped = true;
		// The interrupt cuts the one-second sleep short, so the loop sees stopped at once.
		thread.interrupt();
	}

	public void run()
	{
		while(!stopped)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ex)
			{
				// After an interrupt the loop rechecks stopped and skips this tick's update.
				continue;
			}
			if(!paused && WindowManager.isConnectionWindowOpen()) WindowManager.getConnectionWindow().updateCount();
		}
	}
}
