import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A subclass of TransferRegistry that keeps the local (in-memory) table between the transfers' keys
 * (each transfer is given a hash code that is based on its concatenated source and destination information)
 * and the Runnable that performs the transfer.
 *
 * The table is used for getting and stopping transfers.
 *
 * Also manages the job limit, the transfer monitor and the clock.
 */

public class JobScheduler extends TransferRegistry
   implements ConnectionListener
{

   private static final int MAX_LIMIT = 10;

   private static int limit = MAX_LIMIT;
   private static int count = 0;         // # of currently running jobs
   private static boolean active = false;

   private static TransferMonitor ticker;
   private static Clock clock;
   private static Hashtable pending = new Hashtable();

   /**
    * Has the number of running transfer jobs reached the limit on jobs which the program
    * can run simultaneously?
    * @return true if the count is at or above the limit; false otherwise
    */
   public static boolean isFull()
   {
      // A limit of 0 makes this always true.
      return count >= limit;
   }

   /**
    * Tells the thread that handles the file transfer to stop and notifies
    * the connection window if it is open
    * @param key long
    */
   public static void release(long key)
   {
      // This only stops the thread. The entry stays in the pending table until removeKey drops it.
      stopThread(key);
      if (WindowManager.isConnectionWindowOpen())
      {
         WindowManager.getConnectionWindow().removeTransfer(key);
      }
   }

   /**
    * Add a new job to the list of transfers that are known
    * @param srcURI String
    * @param srcName String
    * @param tag String
    * @param destURI String
    * @param submitTime String
    * @param destName String
    * @param persistent boolean
    * @return long
    */
   protected static long register(String srcURI, String srcName, String tag,
                                  String destURI, String submitTime, String destName, boolean persistent)
   {
      long hashCode = -1;
      if (((srcURI != null) && (srcName != null)) &&
          ((destURI != null) && (destName != null)))
      {
         hashCode = hashKey(srcURI, srcName, destURI, destName);
         // A duplicate source and destination pair keeps the existing record untouched, and the
         // same key is returned.
         if (TransferRegistry.getRecord(hashCode) == null)
         {
            Record record = new Record();

            record.setTag(tag);
            record.setSourceUri(srcURI);
            record.setSourceName(srcName);
            record.setDestUri(destURI);
            record.setSubmitTime(submitTime);
            record.setDestName(destName);
            record.setKey(hashCode);

            if (persistent)
            {
               TransferRegistry.putPersistent(hashCode, record);
            }
            else
            {
               TransferRegistry.putLocal(hashCode, record);
            }

            if (WindowManager.isConnectionWindowOpen())
            {
               WindowManager.getConnectionWindow().addTransfer(record);
            }
         }
      }
      // This is -1 when any source or destination argument is null, and nothing is stored in that
      // case.
      return hashCode;
   }

   public static int getCount()
   {
      return count;
   }

   private static long hashKey(String srcURI, String srcName, String destURI, String destName)
   {
      // Case and surrounding whitespace are ignored, so " File.TXT" and "file.txt" give the same
      // key. The key is a String hash code widened to long.
      return (new StringBuffer(srcURI.trim().toLowerCase())
              .append(srcName.trim().toLowerCase())
              .append(destURI.trim().toLowerCase())
              .append(destName.trim().toLowerCase())
              .toString()).hashCode();
   }

   public static int getLimit()
   {
      return limit;
   }

   public static boolean isActive()
   {
      return active;
   }

   public static boolean contains(long key)
   {
      return pending.containsKey(new Long(key));
   }

   public static void enableClock()
   {
      Clock.enable();
      if (WindowManager.isConnectionWindowOpen())
      {
         WindowManager.getConnectionWindow().setClockEnabled(true);
      }
   }

   protected static void put(long hashCode, Runnable transfer)
   {
      // Add the thread into the internal collection unless it is null
      if (transfer != null)
      {
         // The keys are always Long objects. Lookups must box with Long too, or they would never
         // match. A later put for the same key replaces the earlier Runnable.
         pending.put(new Long(hashCode), transfer);
      }
   }

   public static void clearAll()
      throws SessionException
   {
      // The threads are stopped before the window and the records are cleared.
      removeAll();
      if (WindowManager.isConnectionWindowOpen())
      {
         WindowManager.getConnectionWindow().clearTransfers();
      }
      TransferRegistry.removeAllRecords();
   }

   /**
    * Stops a running transfer immediately; stops its thread
    * and removes knowledge of it
    * @param key long
    */
   public static void cancel(long key)
   {
      release(key);
      // Unlike release, this also drops the transfer's record.
      TransferRegistry.removeRecord(key);
   }

   protected static void reset()
   {
      // Resetting local user interface information
      setLimit(MAX_LIMIT);
      setCount(0);
      setActive(false);
      // The ticker thread is stopped before its reference is dropped below.
      finishTicker();

      // The threads must be stopped while the pending table still holds them, so this comes before
      // pending.clear().
      removeAll();
      suspendClock();

      // Resetting local variables
      clock = null;
      ticker = null;
      pending.clear();

      try
      {
         // The exception is ignored so that a failing registry still leaves the scheduler reset.
         TransferRegistry.resetRecords();
      }
      catch (SessionException ex)
      {
         // Ignored during reset
      }
   }

   public static void ensureClock()
   {
      // Run updating thread if it was suspended
      if (clock != null)
      {
         // A disabled clock is neither resumed nor created.
         if (Clock.isSuspended() && !Clock.isDisabled())
         {
            clock.resume();
         }
      }

      // If there isn't a thread to begin with, start it
      else if (!Clock.isDisabled())
      {
         clock = new Clock();
      }

      // Show the clock state in the connection window if it is open
      if (WindowManager.isConnectionWindowOpen())
      {
         WindowManager.getConnectionWindow().showClockRunning(Clock.isRunning());
      }
   }

   /**
    * Updates the count of currently running jobs and refreshes the info on
    * the connection window
    * @param val int
    */
   public static void setCount(int val)
   {
      count = val; // set the value and conditionally update the window
      if (WindowManager.isConnectionWindowOpen())
      {
         WindowManager.getConnectionWindow().updateCount();
      }
   }

   public static void setActive(boolean b)
   {
      active = b;

      // Ensure that the task update thread is running
      if (active)
      {
         // The monitor is created on the first activation only. Deactivating pauses it, and only
         // finishTicker stops it.
         if (ticker == null)
         {
            ticker = new TransferMonitor();
         }
         ticker.resume();
      }
      else if (ticker != null)
      {
         ticker.pause();
      }
   }

   public static void setLimit(int val)
   {
      // Check to see that value is within range before changing it
      if (((val < 0) || (val < count)) || (val > MAX_LIMIT))
      {
         DialogUtil.showRangeError();
      }
      else
      {
         limit = val;
      }

      // Update the local user interface to reflect the new setting (if window is open)
      Monitor frame = WindowManager.getRootWindow();
      if (frame != null)
      {
         frame.setLimit(limit);
      }
      if (WindowManager.isConnectionWindowOpen())
      {
         ConnectionWindow cw = WindowManager.getConnectionWindow();
         if (cw != null)
         {
            cw.setLimit(limit);
         }
      }
   }

   protected static void attach(long fixID, long hashCode)
   {
      Record rec = TransferRegistry.getRecord(hashCode);
      if (rec != null)
      {
         rec.attachFix(fixID);
         if (WindowManager.isConnectionWindowOpen())
         {
            WindowManager.getConnectionWindow().attachFix(fixID, hashCode);
         }
      }
   }

   /**
    * Suspends the clock if it is running and updates the connection window
    */
   public static void suspendClock()
   {
      // This only suspends the clock. The Clock object is kept, so ensureClock can resume it.
      if ((clock != null) && Clock.isRunning())
      {
         clock.suspend();
         if (WindowManager.isConnectionWindowOpen())
         {
            WindowManager.getConnectionWindow().showClockRunning(Clock.isRunning());
         }
      }
   }

   public static void removeAll()
   {
      // Stopping threads does not remove entries, so the enumeration runs over an unchanged table.
      for (Enumeration e = pending.keys(); e.hasMoreElements(); )
      {
         stopThread((Long) e.nextElement());
      }
   }

   public static void stopThread(long key)
   {
      Long lKey = new Long(key);
      if (pending.containsKey(lKey))
      {
         ThreadManager.stopThread((Runnable) pending.get(lKey));
      }
   }

   private static void finishTicker()
   {
      if (ticker != null)
      {
         ticker.stop();
      }
   }

   public static void disableClock()
   {
      Clock.disable();
      if (WindowManager.isConnectionWindowOpen())
      {
         WindowManager.getConnectionWindow().setClockEnabled(false);
      }
   }

   protected static void removeKey(long hashCode)
   {
      Long key = new Long(hashCode);
      if (pending.containsKey(key))
      {
         pending.remove(key);
      }
   }

   protected static void detach(long fixID, long hashCode)
   {
      Record rec = TransferRegistry.getRecord(hashCode);
      if (rec != null)
      {
         rec.detachFix(fixID);
         if (WindowManager.isConnectionWindowOpen())
         {
            WindowManager.getConnectionWindow().detachFix(fixID, hashCode);
         }
      }
   }

   /*
    * If a record exists for the hash code, set its tag. Otherwise, don't store.
    */
   protected static void setTag(String s, long hashCode)
   {
      Record rec = TransferRegistry.getRecord(hashCode);
      if (rec != null)
      {
         rec.updateTag(s);
         if (WindowManager.isConnectionWindowOpen())
         {
            WindowManager.getConnectionWindow().updateTag(s, hashCode);
         }
      }
   }
}
