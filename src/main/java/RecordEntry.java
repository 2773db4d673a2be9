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
		int last_index_of_dot = class_name.lastIndexOf(".");
		if (last_index_of_dot == -1 | last_index_of_dot == class_name.length() - 1) return "???";
		else return class_name.substring(last_index_of_dot + 1, class_name.length());
	}

	public void setTag(String tag)
	{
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
		if (size >= 0) this.size = size;
	}

	public String toString()
	{
		String sizeText = TextFormat.formatSize(size);
		StringBuffer buffer = new StringBuffer();

		final int LIMIT1 = 20;
		final int LIMIT2 = 12;
		final int LIMIT3 = 18;
		final int LIMIT4 = 5;

		final int ALIGN = 1;

		final int INDEND = 11;

		String sname = getSimpleClassName();

		if (class_name.length() > LIMIT1)
		{
			buffer.append(class_name.substring(0, LIMIT1 - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(class_name, ALIGN, LIMIT1));

		buffer.append(TextFormat.padding(INDEND));

		if (sizeText.length() > LIMIT2)
		{
			buffer.append(sizeText.substring(0, LIMIT2 - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(sizeText, ALIGN, LIMIT2));

		buffer.append(TextFormat.padding(INDEND));

		if (location.length() > LIMIT3)
		{
			buffer.append(location.substring(0, LIMIT3 - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(location, ALIGN, LIMIT3));

		buffer.append(TextFormat.padding(INDEND));

		if (sname.length() > LIMIT4)
		{
			buffer.append(sname.substring(0, LIMIT4 - 3));
			buffer.append("...");
		}
		else
			buffer.append(TextFormat.align(sname, ALIGN, LIMIT4));

		return buffer.toString();
	}
}
