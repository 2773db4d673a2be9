/*
 * Keeps two static tables of Records keyed by boxed long, one local and one persistent. getRecord
 * prefers the local record when a key is in both. getRecords returns both sets in one new vector,
 * so a key present in both appears twice. removeRecord drops the key from both tables.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the Records of the transfers by key: local ones, dropped on reset, and persistent ones,
 * kept until all are removed.
 */
public class TransferRegistry
{
	private static Hashtable localRecords = new Hashtable();
	private static Hashtable persistentRecords = new Hashtable();

	static Record getRecord(long key)
	{
		Long lKey = new Long(key);
		Record record = (Record)localRecords.get(lKey);
		// A local entry hides a persistent one with the same key.
		return record != null ? record : (Record)persistentRecords.get(lKey);
	}

	/**
	 * All records, local and persistent.
	 */
	static Vector getRecords()
	{
		// Returns a new vector, so adding to it leaves the tables untouched.
		Vector records = new Vector(localRecords.values());
		records.addAll(persistentRecords.values());
		return records;
	}

	static void putLocal(long key, Record record)
	{
		localRecords.put(new Long(key), record);
	}

	static void putPersistent(long key, Record record)
	{
		persistentRecords.put(new Long(key), record);
	}

	static void removeRecord(long key)
	{
		localRecords.remove(new Long(key));
		persistentRecords.remove(new Long(key));
	}

	static void removeAllRecords() throws SessionException
	{
		localRecords.clear();
		persistentRecords.clear();
	}

	/**
	 * Drops the local records and keeps the persistent ones.
	 */
	static void resetRecords() throws SessionException
	{
		localRecords.clear();
	}
}
