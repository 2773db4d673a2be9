/*
 * A frame that shows the given text read-only with a vertical scroll bar. Closing it from the
 * title bar is handed to WindowManager.closeDetailWindow; the frame does not hide or dispose
 * itself.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a text.
 */
public class DetailWindow extends Frame
{
	DetailWindow(String definition)
	{
		setTitle("Details");
		setIconImage(IconLoader.getIcon());
		setSize(360, 240);
		setLayout(new BorderLayout());
		// Eight rows by forty columns only sets the preferred size, because the BorderLayout
		// centre stretches the area to fill the frame.
		TextArea text = new TextArea(definition, 8, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
		text.setEditable(false);
		add(text, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeDetailWindow();
			}
		});
	}
}
