/*
 * A small frame whose title and centred label show the same message text; closing it goes through
 * WindowManager.closeMessageWindow.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a message, which is also its title.
 */
public class MessageWindow2 extends Frame
{
	MessageWindow2(String title)
	{
		setTitle(title);
		setIconImage(IconLoader.getIcon());
		setSize(360, 110);
		setLayout(new BorderLayout());
		add(new Label(title, Label.CENTER), BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeMessageWindow();
			}
		});
	}
}
