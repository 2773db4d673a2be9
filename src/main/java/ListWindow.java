/*
 * A frame that lists the String.valueOf text of each item in order; a null vector gives an empty
 * list. Closing it goes through WindowManager.closeListWindow.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Lists the given items.
 */
public class ListWindow extends Frame
{
	ListWindow(Vector items)
	{
		setTitle("List");
		setIconImage(IconLoader.getIcon());
		setSize(300, 260);
		setLayout(new BorderLayout());
		List list = new List(10);
		for(int i = 0; items != null && i < items.size(); i++) list.add(String.valueOf(items.elementAt(i)));
		add(list, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeListWindow();
			}
		});
	}
}
