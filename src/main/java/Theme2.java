/*
 * Holds a label's text together with colours fixed at black on white and no font. There are no
 * setters, so only the text differs between instances.
 */
import java.awt.Color;
import java.awt.Font;

/**
 * The style and text of one TextLabel. A null font leaves the label's default.
 */
public class Theme2
{
	private String text;
	private Color foregroundColor = Color.black;
	private Color backgroundColor = Color.white;
	private Font textFont = null;

	Theme2(String text)
	{
		this.text = text;
	}

	public Color getForegroundColor()
	{
		return foregroundColor;
	}

	public Color getBackgroundColor()
	{
		return backgroundColor;
	}

	public Font getTextFont()
	{
		return textFont;
	}

	public String getText()
	{
		return text;
	}
}
