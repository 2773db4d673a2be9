/*
 * Builds a non-modal dialog with one centred label, placed over the given frame. Closing it asks
 * WindowManager to dispose it rather than disposing itself.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A small non-modal "Please wait..." window over a frame.
 */
public class ProgressWindow extends Dialog
{
	ProgressWindow(Frame frame)
	{
		// false makes the dialog non-modal, so input to the frame is not blocked.
		super(frame, "Please wait", false);
		setIconImage(IconLoader.getIcon());
		setSize(220, 90);
		setLayout(new BorderLayout());
		add(new Label("Please wait...", Label.CENTER), BorderLayout.CENTER);
		setLocationRelativeTo(frame);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.disposeProgressWindow();
			}
		});
	}
}
