/**
 * Formats text for columns.
 */
public class TextFormat
{
	/**
	 * Bytes as B, KB or MB text; a negative size is unknown.
	 */
	static String formatSize(long size)
	{
		// Any negative size, such as -1, reads as Unknown.
		if(size < 0) return "Unknown";
		if(size < 1024) return size+" B";
		// Integer division truncates, so 1536 gives "1 KB" and 1048575 gives "1023 KB".
		if(size < 1024 * 1024) return (size / 1024)+" KB";
		return (size / (1024 * 1024))+" MB";
	}

	/**
	 * Pads the text with spaces to the width: alignment 0 is left, 1 centre, 2 right. Text as
	 * wide as the width or wider is returned as it is.
	 */
	static String align(String text, int alignment, int width)
	{
		int space = width - text.length();
		if(space <= 0) return text;
		// An odd space puts the extra space on the right: "ab" at width 7 has space 5, split 2
		// left and 3 right.
		if(alignment == 1) return padding(space / 2)+text+padding(space - space / 2);
		if(alignment == 2) return padding(space)+text;
		// Any alignment other than 1 or 2 falls back to left.
		return text+padding(space);
	}

	static String padding(int n)
	{
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < n; i++) buffer.append(' ');
		return buffer.toString();
	}
}
