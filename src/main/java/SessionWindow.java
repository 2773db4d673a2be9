import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Socket;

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
		ClientSession session = SessionRegistry.getSession(receiverId);
		Socket socket = session != null ? session.getSocket() : null;
		add(new Label("P2P session: "+(session != null ? "yes" : "no")));
		add(new Label("Address: "+(socket != null && socket.getInetAddress() != null ? socket.getInetAddress().getHostAddress() : "-")));

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeSessionWindow(receiverId);
			}
		});
	}
}
