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
		ClientSession session = SessionRegistry.getSession(senderId);
		Socket socket = session != null ? session.getSocket() : null;
		sessionLabel.setText("P2P session: "+(session != null ? "yes" : "no"));
		addressLabel.setText("Address: "+(socket != null && socket.getInetAddress() != null ? socket.getInetAddress().getHostAddress() : "-"));
	}
}
