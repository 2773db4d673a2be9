/*
 * Builds a two-line frame for one receiver's session, with texts read once from
 * ClientWindow.sessionLines. Closing it notifies WindowManager by receiver id.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows the p2p session between the owner and a receiver.
 */
public class SessionWindow extends Frame
{
	SessionWindow(String ownerId, final String receiverId)
	{
		setTitle("Session "+ownerId+" - "+receiverId);
		setIconImage(IconLoader.getIcon());
		setSize(300, 110);
		setLayout(new GridLayout(2, 1));
		// The returned array must hold at least two lines.
		String [] lines = ClientWindow.sessionLines(receiverId);
		add(new Label(lines[0]));
		add(new Label(lines[1]));

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				// receiverId is final so the listener can capture it.
				WindowManager.closeSessionWindow(receiverId);
			}
		});
	}
}
