/*
 * Builds a frame with a single button; every press opens a new FileAccessDialog owned by this
 * frame. Closing the frame goes through WindowManager.
 */
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens the file system access settings.
 */
public class SettingsWindow extends Frame implements ActionListener
{
	SettingsWindow()
	{
		setTitle("Settings");
		setIconImage(IconLoader.getIcon());
		setSize(260, 100);
		setLayout(new FlowLayout());
		RoundButton accessButton = DialogUtil.createButton("File system access", this);
		add(accessButton);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeSettingsWindow();
			}
		});
	}

	public void actionPerformed(ActionEvent event)
	{
		// The single button is the only action source, so the event is not inspected, and a fresh
		// dialog is created on every press.
		new FileAccessDialog(this).setVisible(true);
	}
}
