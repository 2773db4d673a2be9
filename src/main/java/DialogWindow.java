/*
 * Keeps the array of frames it is given, unchanged, until Unlock passes it to
 * WindowManager.restoreFrames. The owner name goes into both the title and the label, and the
 * window is placed relative to the root Monitor.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The lock screen: names the user who locked the program and restores the hidden frames on
 * Unlock. Closing it from its title bar does nothing, so the lock stays until Unlock.
 */
public class DialogWindow extends Frame implements ActionListener
{
	/**
	 * These are the frames to bring back. The field holds the caller's array itself, not a copy.
	 */
	private Frame [] frames;

	DialogWindow(String owner, Monitor root, Frame [] frames)
	{
		this.frames = frames;
		setTitle("Locked by "+owner);
		setIconImage(IconLoader.getIcon());
		setSize(280, 120);
		setLayout(new BorderLayout());
		add(new Label("Locked by "+owner, Label.CENTER), BorderLayout.CENTER);

		RoundButton unlockButton = DialogUtil.createButton("Unlock", this);
		Panel buttons = new Panel(new FlowLayout());
		buttons.add(unlockButton);
		add(buttons, BorderLayout.SOUTH);
		setLocationRelativeTo(root);
	}

	public void actionPerformed(ActionEvent event)
	{
		// Every Unlock press passes the same array; this class never hides or disposes itself.
		WindowManager.restoreFrames(frames);
	}
}
