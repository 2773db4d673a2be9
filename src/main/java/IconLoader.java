/*
 * Every window gets its icon from a resource at the classpath root, loaded through the default
 * Toolkit.
 */
import java.awt.Image;
import java.awt.Toolkit;

/**
 * Loads the program's icon from the resource icon.png.
 */
public class IconLoader
{
	static Image getIcon()
	{
		return Toolkit.getDefaultToolkit().getImage(IconLoader.class.getResource("/icon.png"));
	}
}
