/*
 * Serves the program colours from one shared instance. Each getter builds a new Color on every
 * call, and getDefaultColors builds a new ColorPair.
 */
import java.awt.Color;

/**
 * The program's colours.
 */
public class Theme
{
	private static final Theme instance = new Theme();

	static Theme getInstance()
	{
		return instance;
	}

	static ColorPair getDefaultColors()
	{
		return new ColorPair();
	}

	public Color getColor()
	{
		return new Color(0xe8e8d0);
	}

	public Color getBorderColor()
	{
		return new Color(0x234567);
	}

	public Color getButtonColor()
	{
		return new Color(0xa8c8e8);
	}
}
