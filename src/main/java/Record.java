/*
 * Holds one transfer as a serializable bean, with plain getters and setters for its strings and
 * key, plus a vector of fix ids kept free of duplicates by attachFix. getFixes returns the
 * record's own vector, so changes made through it act on the record.
 */
import java.io.Serializable;
import java.util.Vector;

/**
 * One transfer job as the transfers panel lists it.
 */
public class Record implements Serializable
{
	private String tag;
	private String sourceUri;
	private String sourceName;
	private String destUri;
	private String submitTime;
	private String destName;
	private long key;
	private Vector fixes = new Vector();

	public String getTag()
	{
		return tag;
	}

	public String getSourceUri()
	{
		return sourceUri;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public String getDestUri()
	{
		return destUri;
	}

	public String getSubmitTime()
	{
		return submitTime;
	}

	public String getDestName()
	{
		return destName;
	}

	public long getKey()
	{
		return key;
	}

	/**
	 * The ids of the fixes attached to this transfer.
	 */
	public Vector getFixes()
	{
		return fixes;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setSourceUri(String sourceUri)
	{
		this.sourceUri = sourceUri;
	}

	public void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}

	public void setDestUri(String destUri)
	{
		this.destUri = destUri;
	}

	public void setSubmitTime(String submitTime)
	{
		this.submitTime = submitTime;
	}

	public void setDestName(String destName)
	{
		this.destName = destName;
	}

	public void setKey(long key)
	{
		this.key = key;
	}

	/**
	 * Has the same effect as setTag.
	 */
	public void updateTag(String tag)
	{
		setTag(tag);
	}

	public void attachFix(long fixID)
	{
		// Ids are boxed as Long, whose equals compares values, so attaching 42 twice stores it
		// once.
		if(!fixes.contains(new Long(fixID))) fixes.addElement(new Long(fixID));
	}

	public void detachFix(long fixID)
	{
		// Removes the matching id; an id that is not attached changes nothing.
		fixes.removeElement(new Long(fixID));
	}
}
