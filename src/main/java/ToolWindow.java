/*
 * Builds an empty frame titled Tools with the program icon. Closing it goes through WindowManager
 * rather than disposing the frame directly.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The tools frame.
 */
public class ToolWindow extends Frame
{
	ToolWindow()
	{
		setTitle("Tools");
		setIconImage(IconLoader.getIcon());
		setSize(240, 120);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeToolWindow();
			}
		});
	}
}
