/*
 * A small frame with two labels about one user's p2p session. refresh fills them from
 * sessionLines, which the session window shares. Closing the window tells WindowManager to drop
 * the window for that user.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Socket;

/**
 * Shows whether a user has a p2p session and its address.
 */
public class ClientWindow extends Frame
{
	private String senderId;
	private Label sessionLabel, addressLabel;

	ClientWindow(final String senderId)
	{
		this.senderId = senderId;
		setTitle("Client "+senderId);
		setIconImage(IconLoader.getIcon());
		setSize(280, 110);
		setLayout(new GridLayout(2, 1));
		sessionLabel = new Label();
		addressLabel = new Label();
		add(sessionLabel);
		add(addressLabel);
		refresh();

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeClientWindow(senderId);
			}
		});
	}

	void refresh()
	{
		String [] lines = sessionLines(senderId);
		sessionLabel.setText(lines[0]);
		addressLabel.setText(lines[1]);
	}

	/**
	 * Whether the user has a p2p session, and its address; SessionWindow shows them too.
	 */
	static String [] sessionLines(String name)
	{
		ClientSession session = SessionRegistry.getSession(name);
		Socket socket = session != null ? session.getSocket() : null;
		// With no session, the lines read "no" and an address of "-". A socket without an address
		// also gives "-".
		return new String [] {"P2P session: "+(session != null ? "yes" : "no"),
			"Address: "+(socket != null && socket.getInetAddress() != null ? socket.getInetAddress().getHostAddress() : "-")};
	}
}
