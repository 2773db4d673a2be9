/*
 * Holds the descriptive fields of one recordset entry, each starting at a placeholder ("<UNKNOWN>"
 * or size -1). Setters replace a field only with a non-empty or non-negative value. toString lays
 * out the class name, formatted size, location and short class name as fixed-width columns,
 * cutting any value that is too long.
 */
import java.io.Serializable;

/**
 * A single record entry for recordsets
 */

 
public class RecordEntry implements Serializable, Closeable, Describable
{
	private String tag = "<UNKNOWN>";
	private String location = "<UNKNOWN>";
	private String title = "<UNKNOWN>";
	private String class_name = "<UNKNOWN>";
	private long size = -1;

	public String getTag()
	{
		return tag;
	}

	public String getLocation()
	{
		return location;
	}

	public String getTitle()
	{
		return title;
	}

	public String getClassName()
	{
		return class_name;
	}

	public long getSize()
	{
		return size;
	}

	public String getSimpleClassName()
	{
		// Takes the text after the last dot; no dot or a trailing dot gives "???". For example,
		// "java.util.Date" gives "Date", and the "<UNKNOWN>" default gives "???".
		int last_index_of_dot = class_name.lastIndexOf(".");
		if (last_index_of_dot == -1 | last_index_of_dot == class_name.length() - 1) return "???";
		else return class_name.substring(last_index_of_dot + 1, class_name.length());
	}

	public void setTag(String tag)
	{
		// Null or empty input keeps the current value, so a field cannot be reset to the
		// placeholder.
		if (tag == null || tag.equals("")) return;
		else
			this.tag = tag;
	}

	public void setLocation(String location)
	{
		if (location == null || location.equals("")) return;
		else
			this.location = location;
	}

	public void setTitle(String title)
	{
		if (title == null || title.equals("")) return;
		else
			this.title = title;
	}

	public void setClassName(String class_name)
	{
		if (class_name == null || class_name.equals("")) return;
		else
			this.class_name = class_name;
	}

	public void setSize(long size)
	{
		// Negative sizes are ignored, so -1 only ever means the size was never set.
		if (size >= 0) this.size = size;
	}

	public String toString()
	{
		String sizeText = TextFormat.formatSize(size);
		StringBuffer buffer = new StringBuffer();

		final int CLASS_NAME_WIDTH = 20;
		final int SIZE_WIDTH = 12;
		final int LOCATION_WIDTH = 18;
		final int SIMPLE_NAME_WIDTH = 5;

		final int ALIGN = 1;

		final int INDENT = 11;

		String simpleName = getSimpleClassName();

		// A value longer than its width keeps width - 3 characters plus "...". A 25-character
		// class name keeps 17; in the 5-wide short-name column, "String" becomes "St...".
		if (class_name.length() > CLASS_NAME_WIDTH)
		{
			buffer.append(class_name.substring(0, CLASS_NAME_WIDTH - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(class_name, ALIGN, CLASS_NAME_WIDTH));

		buffer.append(TextFormat.padding(INDENT));

		if (sizeText.length() > SIZE_WIDTH)
		{
			buffer.append(sizeText.substring(0, SIZE_WIDTH - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(sizeText, ALIGN, SIZE_WIDTH));

		buffer.append(TextFormat.padding(INDENT));

		if (location.length() > LOCATION_WIDTH)
		{
			buffer.append(location.substring(0, LOCATION_WIDTH - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(location, ALIGN, LOCATION_WIDTH));

		buffer.append(TextFormat.padding(INDENT));

		if (simpleName.length() > SIMPLE_NAME_WIDTH)
		{
			buffer.append(simpleName.substring(0, SIMPLE_NAME_WIDTH - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(simpleName, ALIGN, SIMPLE_NAME_WIDTH));

		return buffer.toString();
	}
}
